package app.collection;

import collection.MutableObjectSet;

/** Stand-in for the androidx.collection MutableScatterSet that CallbackLambda and DeferredAction share. */
public class Handler2 extends MutableObjectSet {
}
