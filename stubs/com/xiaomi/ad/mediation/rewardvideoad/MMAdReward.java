package com.xiaomi.ad.mediation.rewardvideoad;

/**
 * Stand-in for the reward that a mediation reward video grants when it has played to its end.
 */
public class MMAdReward {
}
