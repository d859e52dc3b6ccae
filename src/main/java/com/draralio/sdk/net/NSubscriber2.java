package com.draralio.sdk.net;

/**
 * The second form of NSubscriber, with the same contract; used by the comment, preload and ad
 * report calls.
 */
public abstract class NSubscriber2<T> extends NSubscriber<T> {
}
