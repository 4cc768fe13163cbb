/*
 * Stand-in for Google Mobile Ads' error, which no registry here serves.
 */
package com.google.android.gms.ads;

public class AdError {
}
