// Stand-in for bigkoo AlertView's OnItemClickListener (com.bigkoo.alertview): the AlertView and the
// position chosen.
package com.bigkoo.alertview;

public interface OnItemClickListener {
    void onItemClick(Object o, int position);
}
