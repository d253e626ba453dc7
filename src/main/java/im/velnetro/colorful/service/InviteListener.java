package im.velnetro.colorful.service;

/**
 * Told by the message service when the user is invited to another interest's world.
 */
public interface InviteListener {

    void showInviteBanner(String interestName, long interestId);
}
