package im.velnetro.colorful.service;

import com.google.gson.reflect.TypeToken;

import im.velnetro.colorful.bean.GroupChatMember;

import java.util.List;

/**
 * The Gson type of a JSON array of group chat members.
 */
final class GroupMemberListType extends TypeToken<List<GroupChatMember>> {
}
