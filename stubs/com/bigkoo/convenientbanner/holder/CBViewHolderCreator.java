// Stand-in for bigkoo ConvenientBanner 2.0.x (com.bigkoo.convenientbanner.holder.CBViewHolderCreator):
// makes a Holder for each page.
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<Holder> {
    Holder createHolder();
}
