// Stand-in for bigkoo ConvenientBanner 2.0.x (com.bigkoo.convenientbanner.listener.OnItemClickListener):
// a tap on a page, by its position.
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
