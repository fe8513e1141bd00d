package com.view.interfaces;

/**
 * Screen told by com.common.Collects when a collect (type 1) or an un-collect (type 2) has
 * succeeded.
 */
public interface ICollects {
    /**
     * type is 1 or 2, as the interface comment describes.
     */
    void Collect(int type);
}
