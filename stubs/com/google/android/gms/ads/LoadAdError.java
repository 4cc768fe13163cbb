/*
 * Stand-in for Google Mobile Ads' load error, which no registry here serves.
 */
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
}
