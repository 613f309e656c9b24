// Stand-in for the ad service's request: MainActivity only creates it and hands it to AdView.
package com.google.ads;

public class AdRequest {
}
