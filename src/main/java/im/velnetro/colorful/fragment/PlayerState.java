package im.velnetro.colorful.fragment;

/** 播放器状态 */
enum PlayerState {
	PLAYER_IDLE, PLAYER_PREPARING, PLAYER_PREPARED;
}
