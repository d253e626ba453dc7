/*
 * Declares a class with no fields, constructors or methods of its own.
 */
package im.velnetro.colorful.activity.runing;

class EmptyHolder {
}
