package com.wellatro.newssdk.libraries.bra.entity;

/**
 * An item of a list with several kinds of rows; the adapter picks the row by its type.
 */
public interface MultiItemEntity {

    int getItemType();
}
