// Stand-in for Glide's RequestManager as its main-thread task sees it (shrunk name): d is its lifecycle.
package com.bumptech.glide;

import android.content.Context;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;

public class i extends RequestManager {
    public final Lifecycle d;

    public i(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
        d = lifecycle;
    }
}
