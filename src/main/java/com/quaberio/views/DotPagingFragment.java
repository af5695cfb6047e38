/*
 * An empty public class with no fields or methods.
 */
package com.quaberio.views;

public class DotPagingFragment {
}
