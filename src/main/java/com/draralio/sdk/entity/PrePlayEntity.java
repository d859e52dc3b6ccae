package com.draralio.sdk.entity;

/**
 * The answer of its request; no field of it is read yet.
 */
public class PrePlayEntity extends BaseEntity {
}
