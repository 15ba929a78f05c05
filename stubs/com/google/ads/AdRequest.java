/*
 * Stand-in for the AdMob SDK here, which no registry serves: only the members the app calls. No
 * ad service is reached, so no ad is ever shown.
 */
package com.google.ads;

/**
 * A request for an ad, with nothing to ask here.
 */
public class AdRequest {
}
