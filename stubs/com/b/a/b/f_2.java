package com.b.a.b;

import com.b.a.b.a.e;
import com.b.a.b.c.b;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

/** Stand-in for the image loader's display options builder; wraps Universal Image Loader's. */
public class f_2 {
    final DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();

    public f_2 a(boolean memory) {
        builder.cacheInMemory(memory);
        return this;
    }

    public f_2 b(boolean disk) {
        builder.cacheOnDisk(disk);
        return this;
    }

    public f_2 a(e scale) {
        builder.imageScaleType(ImageScaleType.valueOf(scale.name()));
        return this;
    }

    public f_2 a(b displayer) {
        builder.displayer(displayer);
        return this;
    }

    public d_2 a() {
        return new d_2(builder.build());
    }
}
