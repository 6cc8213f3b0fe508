/*
 * Callback that receives the chosen alert item and its position.
 */
package com.example.csplanproject.interfaces;

public interface AlertItemChooseListener {
    void onItemChoose(Object object, int position);
}
