// Stand-in for the ad SDK's AdRequest: an empty request, since the stand-in fetches no ad.
package com.google.ads;

public class AdRequest {
}
