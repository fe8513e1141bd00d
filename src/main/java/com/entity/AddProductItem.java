package com.entity;

/**
 * A row made by the app itself (a new product group) and inserted into the same list as the
 * server's attribute rows, so it is one of them.
 */
public class AddProductItem extends AddProductEntity.ListBean.SectionBean.ChildBean {
}
