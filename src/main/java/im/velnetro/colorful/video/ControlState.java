/*
 * Three states of the player's control bars, switched by the completion and animation listeners.
 */
package im.velnetro.colorful.video;

enum ControlState {
	Idle, Show, Hide
}
