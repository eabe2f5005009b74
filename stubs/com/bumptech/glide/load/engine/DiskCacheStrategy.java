// Stand-in for Glide's DiskCacheStrategy: only the ALL value callers pass.
package com.bumptech.glide.load.engine;

public class DiskCacheStrategy {
    public static final DiskCacheStrategy ALL = new DiskCacheStrategy();
}
