/*
 * Declares an empty final class with no constants or methods.
 */
package com.control.easytouch;

public final class Constants {
}
