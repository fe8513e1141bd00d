package com.zalmevan.view;

/**
 * Product attribute screen's image setting; the screen only keeps a field of this type.
 */
public interface IProductAttributeImageSet {
}
