// Stand-in for the GDT ad SDK (not rebuilt here): a reward video ad.
package com.qq.e.ads.rewardvideo;

public class RewardVideoAD {
}
