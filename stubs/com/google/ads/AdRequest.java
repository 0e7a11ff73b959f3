// Stand-in for the AdMob ad request: it carries no targeting.
package com.google.ads;

public class AdRequest
{
}
