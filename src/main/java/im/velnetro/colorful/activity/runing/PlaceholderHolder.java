/*
 * Declares an empty package-private class with no fields or methods.
 */
package im.velnetro.colorful.activity.runing;

class PlaceholderHolder {
}
