// Stand-in for the old AdMob SDK's ad request: it carries nothing and asks nothing.
package com.google.ads;

/**
 * Has no setters, unlike the SDK class, whose request collects keywords and test devices.
 */
public class AdRequest {
}
