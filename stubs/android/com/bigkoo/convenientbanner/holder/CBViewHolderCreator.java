// Stand-in for ConvenientBanner's CBViewHolderCreator.
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<H> {
    H createHolder();
}
