/*
 * Keeps the app-wide login state and the logged-in user's role list as static fields, and sets up
 * libraries when the process starts. The token, user id and current role id are also stored in
 * preferences; the getters reload them lazily when the static copy is unset (null or 0). The role
 * list is loaded once from RoleNewsCountDao, kept with the current role first, and changes to it
 * are written back through the same DAO. The database session is opened per login user and dropped
 * when the user id changes, so setLoginUserId must be called before getSessionDao on a user
 * switch.
 */
package im.velnetro.colorful.app;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.baidu.mapapi.SDKInitializer;
import com.f.a.i;
import com.f.a.k;
import com.f.c.al;
import com.squareup.picasso.LruCache;
import com.squareup.picasso.OkHttpDownloader;
import com.squareup.picasso.Picasso;
import com.v7lin.android.env.EnvResourcesManager;
import com.v7lin.android.env.SharedPrefSetup;
import com.velnetro.api.config.ApiConfig;
import com.velnetro.api.domain.Avatar;
import com.velnetro.api.domain.UserRole;

import im.velnetro.colorful.cloud.upload.UploadManager;
import im.velnetro.colorful.db.store.AvatarStore;
import im.velnetro.colorful.db.dao.RoleNewsCountDao;
import im.velnetro.colorful.db.dao.CacheDao;
import im.velnetro.colorful.db.dao.DaoSession;
import im.velnetro.colorful.db.dao.DatabaseOpenHelper;
import im.velnetro.colorful.db.dao.VelnetroOpenHelper;
import im.velnetro.colorful.net.AppInitializer;
import im.velnetro.colorful.service.ColorfulMessageService;
import im.velnetro.colorful.util.LogUtils;
import im.velnetro.colorful.util.NetworkUtil;
import im.velnetro.colorful.util.PackageUtil;
import im.velnetro.colorful.util.PrefsUtils;

import java.util.ArrayList;
import java.util.List;

public class ColorfulApplication extends Application {

	private k proxyCache;
	//登陆用户id
	private static long loginUserId;
	//登陆用户token
	private static String accessToken;
	
	//当前选中tab页
	private static int currentTab;
	private static List<Avatar> avatars;

	private static Context appContext;
	private static CacheDao sessionDao;

	private static List<UserRole> userRoles;
	private static DaoSession daoSession;

	private static Avatar currentAvatar;

	//已启动的界面数
	private static int activityCount;

	public static int getActivityCount() {
		return activityCount;
	}

	public static void changeActivityCount(int delta) {
		activityCount += delta;
	}
	
	public static int getCurrentTab() {
		return currentTab;
	}

	public static k getProxyCache(Context ct) {
		return ((ColorfulApplication) ct.getApplicationContext()).proxyCache;
	}

	/**
	 * Loads the avatars of the logged-in user only when the cache is null or empty, then scans
	 * them for a matching interest id; returns null when none matches.
	 */
	public static synchronized Avatar findAvatar(long id) {
		if (null == avatars || 0 == avatars.size()) {
			avatars = AvatarStore.loadAvatars(getLoginUserId());
		}
		if (avatars != null) {
			for (Avatar avatar : avatars) {
				if (avatar.getInterestId() == id)
					return avatar;
			}
		}
		return null;
	}
	
	public static synchronized UserRole findUserRoleByInterestName(String interestName) {
		userRoles = getUserRoles();
		if (userRoles != null) {
			for (int i = 0; i < userRoles.size(); i++) {
				if (userRoles.get(i).getInterestName().equals(interestName)) {
					return userRoles.get(i);
				}
			}
		}
		return null;
	}

	public static synchronized UserRole findUserRoleById(long roleId) {
		userRoles = getUserRoles();
		if (userRoles != null) {
			for (int i = 0; i < userRoles.size(); i++) {
				if (userRoles.get(i).getId().longValue() == roleId) {
					return userRoles.get(i);
				}
			}
		}
		return null;
	}

	public static void setCurrentTab(int currentTab) {
		ColorfulApplication.currentTab = currentTab;
	}

	public static synchronized void saveUserRole(UserRole userRole) {
		replaceUserRole(userRole);
		RoleNewsCountDao.saveUserRole(userRole);
	}

	/**
	 * Saves the role id to preferences first, so getCurrentUserRole sees the new role at once. A
	 * role already in the list (matched by id) is written to the database only when saveDb is
	 * true; an unknown role is always appended and inserted. A null role stores 0, which
	 * getCurrentUserRole reads as "no current role".
	 */
	public static synchronized void switchRole(final UserRole role, boolean saveDb) {
		if (role != null) {
			PrefsUtils.putLong("current_role_id", role.getId());
			
			List<UserRole> allRoles = getUserRoles();
			
			boolean hasContained = false;
			for (int i = 0; i < allRoles.size(); i++) {
				UserRole ur = allRoles.get(i);
				if (role.getId().longValue() == ur.getId().longValue()) {
					hasContained = true;
					break;
				}
			}
			
			if (hasContained) {
				if (saveDb) {
					saveUserRole(role);
				}
			} else {
				addUserRole(role);
			}
		} else {
			PrefsUtils.putLong("current_role_id", 0L);
		}
	}

	/**
	 * The identity check stops a list from being appended to itself, which would double every
	 * entry. Each passed role is still inserted into the database even when the cache is unset.
	 */
	public synchronized static void addUserRoles(List<UserRole> allRoles) {
		userRoles = getUserRoles();

		if (userRoles != null && allRoles != null && (userRoles != allRoles)) {
			userRoles.addAll(allRoles);
		}
		if (allRoles != null) {
			for (int i = 0; i < allRoles.size(); i++) {
				UserRole userRole = allRoles.get(i);
				RoleNewsCountDao.insertUserRole(userRole);
			}
		}
	}
	
	/**
	 * Returns the first matching role's id, or 0 when no role has that interest id.
	 */
	public synchronized static long findRoleIdByInterestId(long interestId) {
		long roleId = 0;
		List<UserRole>userRoles = getUserRoles();
		if (userRoles != null) {
			for (int i = 0; i < userRoles.size(); i++) {
				UserRole ur = userRoles.get(i);
				if (interestId == ur.getInterestId()) {
					roleId = ur.getId();
					break;
				}
			}
		}
		return roleId;
	}
	
	/**
	 * With no cached avatar, falls back to the avatar whose interest id equals the current role's,
	 * or null when there is no current role.
	 */
	public static Avatar getCurrentAvatar() {
		if (currentAvatar != null) {
			return currentAvatar;
		}
		UserRole role = getCurrentUserRole();
		return role != null ? findAvatar(role.getInterestId()) : null;
	}
	
	public static synchronized void addUserRole(UserRole userRole) {
		userRoles = getUserRoles();
		if (userRoles != null) {
			userRoles.add(userRole);
		}
		RoleNewsCountDao.insertUserRole(userRole);
	}

	/**
	 * 保存切换角色
	 */
	public static void selectRole(final UserRole role) {
		switchRole(role, true);
	}

	public static synchronized void setAvatars(List<Avatar> as) {
		avatars = as;
		if (null != avatars) {
			AvatarStore.saveAvatars(avatars);
		}
	}

	/**
	 * Every read re-sorts the cached list in place, so callers always see the current role at
	 * index 0.
	 */
	public static synchronized List<UserRole> getUserRoles() {
		if (userRoles == null) {
			userRoles = new ArrayList<UserRole>();
			userRoles.addAll(RoleNewsCountDao.loadUserRoles());
		}
		sortRolesByCurrent(userRoles);
		return userRoles;
	}

	/**
	 * Passing null clears the cache and sets it to null, so the next getUserRoles reloads from the
	 * database. Passing the cached list itself skips the clear-and-copy, which would otherwise
	 * empty the list before copying it.
	 */
	public static synchronized void saveUserRoleList(List<UserRole> userRoles1) {
		userRoles = getUserRoles();
		sortRolesByCurrent(userRoles1);
		if (userRoles1 == null) {
			userRoles.clear();
			userRoles = null;
		} else if (userRoles != userRoles1) {
			userRoles.clear();
			userRoles.addAll(userRoles1);
		}
		LogUtils.log("ii saveUserRoleList", "start");
		RoleNewsCountDao.saveUserRoles(userRoles1);
		LogUtils.log("ii saveUserRoleList", "end");
	}

	/**
	 * Roles are matched by interest id, not role id; the current role is moved to the front, and
	 * the list is left unchanged if it is absent or already first.
	 */
	private static synchronized void sortRolesByCurrent(List<UserRole> allRoles) {
		if (allRoles == null || getCurrentUserRole() == null || getCurrentUserRole().getInterest() == null) {
			return;
		}
		for (int i = 0; i < allRoles.size(); i++) {
			UserRole ur = allRoles.get(i);
			if (ur.getInterestId().equals(getCurrentUserRole().getInterestId())) {
				if (i != 0) {
					allRoles.remove(i);
					allRoles.add(0, ur);
				}
				break;
			}
		}
	}

	/**
	 * Switches without the per-role save; when update is true the whole cached list is reordered
	 * and written back, otherwise it is only reordered in memory.
	 */
	public static synchronized void changeRole(UserRole role, boolean update) {
		switchRole(role, false);
		if (update) {
			saveUserRoleList(userRoles);
		} else {
			sortRolesByCurrent(userRoles);
		}
	}

	/**
	 * true applies the default skin path and marks it valid; false applies an empty path marked
	 * invalid.
	 */
	public static void applySkin(boolean applyDefaultSkin) {
		if (applyDefaultSkin) {
			applySkinPath(im.velnetro.colorful.skin.SkinUtil.getDefaultSkinPath(), true);
		} else {
			applySkinPath("", false);
		}
	}

	private static void applySkinPath(String skinPath, boolean valid) {
		SharedPrefSetup sharedPrefSetup = SharedPrefSetup.getGlobal();
		sharedPrefSetup.setSkinPath(appContext, skinPath);
		EnvResourcesManager.getGlobal().setEnvSetup(sharedPrefSetup);
		EnvResourcesManager.getGlobal().setSkinChecker(new SkinChecker(valid));
	}

	/**
	 * Resetting the user id to 0 and the role cache to null makes the next getters reread them
	 * from preferences and the database for the new login.
	 */
	public static synchronized void setAccessToken(String token) {
        ColorfulMessageService.closeClient("setAccessToken");
		PrefsUtils.putString("login_token", token);
		accessToken = token;
		loginUserId = 0;
		userRoles = null;
	}

	/**
	 * Dropping the session and DAO makes the next getSessionDao open the database file named after
	 * this user id.
	 */
	public synchronized static void setLoginUserId(long user) {
		daoSession = null;
		sessionDao = null;
		loginUserId = user;
		PrefsUtils.putLong("login_userid", user);
	}

	public synchronized static void replaceUserRole(UserRole ur) {
		if (userRoles != null) {
			for (int i = 0; i < userRoles.size(); i++) {
				if (userRoles.get(i).getId().longValue() == ur.getId().longValue()) {
					userRoles.remove(i);
					userRoles.add(i, ur);
					break;
				}
			}
		}
	}

	/**
	 * Unlike getUserRoles, this does not sort. getCurrentUserRole calls it because sorting calls
	 * getCurrentUserRole, and going through getUserRoles would recurse without end.
	 */
	private synchronized static List<UserRole> getCachedUserRoles() {
		if (userRoles == null){
			userRoles = new ArrayList<UserRole>();
			userRoles.addAll(RoleNewsCountDao.loadUserRoles());
		}
		return userRoles;
	}

	/**
	 * A stored id of 0, or an id that is not in the cached list, both yield null.
	 */
	public synchronized static UserRole getCurrentUserRole() {
		long currentUserRoleId = PrefsUtils.getLong("current_role_id", 0);
		if (currentUserRoleId == 0) {
			LogUtils.log("Application getCurrentUserRole", "currentRoleId is 0");
			return null;
		} else {
			UserRole currentUserRole = null;
			List<UserRole> cachedUserRoles = getCachedUserRoles();
			for (int i = 0; i < cachedUserRoles.size(); i++) {
				UserRole userRole = cachedUserRoles.get(i);
				if (currentUserRoleId == userRole.getId()) {
					currentUserRole = userRole;
					break;
				}
			}
			if (currentUserRole == null) {
				LogUtils.log("Application getCurrentUserRole", "currentUserRole is null");
				return null;
			} else {
				return currentUserRole;
			}
		}
	}

	/**
	 * 0 means "not loaded". The value is read from preferences, and stays 0 if nothing was stored.
	 */
	public synchronized static Long getLoginUserId() {
		if (loginUserId == 0) {
			loginUserId = PrefsUtils.getLong("login_userid", 0);
		}
		return loginUserId;
	}

	public synchronized static String getAccessToken() {
		if (null == accessToken) {
			accessToken = PrefsUtils.getString("login_token", null);
		}
		return accessToken;
	}

	public static Context getAppContext() {
		return appContext;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		proxyCache = i.a(this);

		UploadManager.init();

		PackageInfo packageInfo = PackageUtil.getPackageInfo(this);

		String channelName = "";

		try {
			ApplicationInfo appInfo = this.getPackageManager().getApplicationInfo(this.getPackageName(), PackageManager.GET_META_DATA);
			// If the manifest has no meta-data, metaData is null and the resulting exception is
			// caught, leaving the channel as "".
			channelName = appInfo.metaData.getString("UMENG_CHANNEL");

		} catch (Exception e) {
			e.printStackTrace();
		}

		ApiConfig.getInstance().setChannel(channelName);

		ApiConfig.getInstance().setVersionCode(packageInfo.versionCode);
		ApiConfig.getInstance().setVersionName(packageInfo.versionName);

		// appContext must be set before AppInitializer.init and initNetwork, which both read it.
		appContext = getApplicationContext();
		/**
		 * 初始化百度地图SDK
		 */
		SDKInitializer.initialize(this);

		AppInitializer.init(appContext);

		initNetwork();

	}

	private void initNetwork() {
		// Installs the process-wide Picasso instance, with a disk-backed HTTP downloader and a
		// memory cache sized by NetworkUtil.
		Picasso.setSingletonInstance(new Picasso.Builder(this).downloader(new OkHttpDownloader(NetworkUtil.getCacheDirectory(appContext))).memoryCache(new LruCache(NetworkUtil.getCacheSize(appContext))).build());
		al.a(this).a(false);
		al.a(this).b(false);
	}

	/**
	 * Reuses an open session. The user id is read at open time, so a session created before login
	 * would stay bound to the file of id 0 until setLoginUserId clears it.
	 */
	private static DaoSession createDaoSession(Context ct) {
		if (daoSession == null) {
			// One database file per user: login id 42 opens "42_velnetro.db".
			DatabaseOpenHelper helper = new VelnetroOpenHelper(ct, getLoginUserId() + "_" + "velnetro.db", null);
			daoSession = new DaoSession(helper.getWritableDatabase());
		}
		return daoSession;
	}

	public synchronized static CacheDao getSessionDao() {
		if (sessionDao == null) {
			if (daoSession == null) {
				daoSession = createDaoSession(getAppContext());
			}
			sessionDao = daoSession.getCacheDao();
		}
		return sessionDao;
	}



}
