package com.b.a.a.b.a;

import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;

/** Stand-in for the image loader's cache file name generator: Universal Image Loader's hash one. */
public class c extends HashCodeFileNameGenerator {
}
