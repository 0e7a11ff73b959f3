// Stand-in for the Chartboost delegate type: callers pass null, so it declares nothing.
package com.chartboost.sdk;

public interface ChartboostDelegate
{
}
