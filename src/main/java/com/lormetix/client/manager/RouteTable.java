/*
 * Feeds ARouter a fixed path-to-class table. register takes the group names from the first segment
 * of each path, adds one RouteTable per group, then adds ARouter's built-in group and runs the
 * library's post-init step through reflection. When ARouter loads a group, loadInto picks the
 * ROUTES rows under that group and records each one as a fragment or activity route. ROUTES is the
 * only shared state: all instances read it and differ only in their group.
 */
package com.lormetix.client.manager;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$arouter;

import java.lang.reflect.Method;

import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * The route table of the @Route annotations, one ARouter group per first path segment: what
 * ARouter's annotation processor generates (it rejects androidx fragments, so the table is kept
 * here) and its build plugin registers (a JVM has no dex files for ARouter to scan).
 */
public class RouteTable implements IRouteGroup {
    /**
     * Each row is {path, class}. A path must look like "/group/Name", because register takes
     * split("/")[1] as the group and loadInto matches on the "/group/" prefix. A row with a new
     * first segment creates a new group with no further change.
     */
    private static final Object[][] ROUTES = {
            {"/practice/RLLActivity", com.lormetix.client.ui.activity.oral.RLLActivity.class},
            {"/practice/RSSActivity", com.lormetix.client.ui.activity.oral.RSSActivity.class},
            {"/practice/DIIActivity", com.lormetix.client.ui.activity.oral.DIIActivity.class},
            {"/practice/ASQQActivity", com.lormetix.client.ui.activity.oral.ASQQActivity.class},
            {"/practice/RAAAActivity", com.lormetix.client.ui.activity.oral.RAAAActivity.class},
            {"/practice/SWTActivity", com.lormetix.client.ui.activity.written.SWTActivity.class},
            {"/practice/WEActivity", com.lormetix.client.ui.activity.written.WEActivity.class},
            {"/practice/CMAActivity", com.lormetix.client.ui.activity.read.CMAActivity.class},
            {"/practice/RFIBActivity", com.lormetix.client.ui.activity.read.RFIBActivity.class},
            {"/practice/CSAActivity", com.lormetix.client.ui.activity.read.CSAActivity.class},
            {"/practice/RWFIBActivity", com.lormetix.client.ui.activity.read.RWFIBActivity.class},
            {"/practice/ROPActivity", com.lormetix.client.ui.activity.read.ROPActivity.class},
            {"/practice/HCSActivity", com.lormetix.client.ui.activity.hearing.HCSActivity.class},
            {"/practice/WFDActivity", com.lormetix.client.ui.activity.hearing.WFDActivity.class},
            {"/practice/MCSActivity", com.lormetix.client.ui.activity.hearing.MCSActivity.class},
            {"/practice/FIBActivity", com.lormetix.client.ui.activity.hearing.FIBActivity.class},
            {"/practice/SSTActivity", com.lormetix.client.ui.activity.hearing.SSTActivity.class},
            {"/practice/SMWActivity", com.lormetix.client.ui.activity.hearing.SMWActivity.class},
            {"/practice/MCMActivity", com.lormetix.client.ui.activity.hearing.MCMActivity.class},
            {"/practice/HIWActivity", com.lormetix.client.ui.activity.hearing.HIWActivity.class},
            {"/main/Main", com.lormetix.client.ui.activity.main.MainActivity.class},
            {"/main/LOGIN", com.lormetix.client.ui.activity.usermanager.LoginActivity.class},
            {"/main/BindPhone", com.lormetix.client.ui.activity.usermanager.BindMobileActivity.class},
            {"/main/Area", com.lormetix.client.ui.activity.usermanager.phonearea.PhoneAreaActivity.class},
            {"/main/USERINFO", com.lormetix.client.ui.activity.me.EditUserInfoActivity.class},
            {"/NetSchool/NetSchoolMain", com.client.ytkorean.netschool.ui.main.NetSchoolMainActivity.class},
            {"/NetSchool/Exclusive", com.client.ytkorean.netschool.ui.ExclusiveCourse.ExclusiveCourseFragment.class},
            {"/web/WEB", com.client.ytkorean.module_experience.ui.web.MvpWebViewActivity.class},
            {"/experience/WalletMain", com.client.ytkorean.module_experience.ui.experience.ExperienceFragment.class},
            {"/Exp/Self", com.client.ytkorean.module_experience.ui.experience.self.SelfClassActivity.class},
            {"/ForeignLogin/Login", com.client.ytkorean.foreignlogin.ui.foreign.ForeignLoginActivity.class},
            {"/Welfare/Welfare", com.client.ytkorean.user_welfare.ui.welfare.QuestionActivity.class},
            {"/Welfare/Receive", com.client.ytkorean.user_welfare.ui.welfare.receive.ReceiveDataActivity.class},
    };

    /**
     * The first path segment this instance answers for, e.g. "practice".
     */
    private final String group;

    private RouteTable(String group) {
        this.group = group;
    }

    /** Adds every group to ARouter; call after ARouter.init. */
    public static void register() {
        // LinkedHashSet drops repeats, since every practice row yields "practice", and keeps
        // first-seen order: practice, main, NetSchool, web, experience, Exp, ForeignLogin,
        // Welfare.
        Set<String> groups = new LinkedHashSet<>();
        for (Object[] route : ROUTES) {
            // "/main/Main".split("/") gives ["", "main", "Main"], so index 1 is the group.
            groups.add(((String) route[0]).split("/")[1]);
        }
        for (String group : groups) {
            ARouter.getInstance().addRouteGroup(new RouteTable(group));
        }
        // ARouter's own services (interceptor, autowired), then what ARouter.init does once its
        // routes are loaded: start the interceptor service, without which no activity route opens.
        ARouter.getInstance().addRouteGroup(new ARouter$$Group$$arouter());
        try {
            // getDeclaredMethod with setAccessible calls afterInit whatever its access modifier.
            // invoke(null) needs the method to be static.
            Method afterInit = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredMethod("afterInit");
            afterInit.setAccessible(true);
            afterInit.invoke(null);
        } catch (ReflectiveOperationException e) {
            // Any lookup or call failure stops startup with an unchecked exception, rather than
            // leaving the routes half set up.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // Every call walks the whole table and keeps only the rows of this group.
        for (Object[] route : ROUTES) {
            String path = (String) route[0];
            Class<?> destination = (Class<?>) route[1];
            // The slash after the group makes the match whole-segment, so group "Exp" does not
            // claim a path such as "/Express/X".
            if (path.startsWith("/" + group + "/")) {
                // Any subclass of androidx Fragment becomes a FRAGMENT route. Every other class,
                // including each activity here, becomes ACTIVITY.
                RouteType type = Fragment.class.isAssignableFrom(destination) ? RouteType.FRAGMENT : RouteType.ACTIVITY;
                // Each route is keyed by its full path and tagged with the owning group. No
                // parameter-type map is given (null).
                atlas.put(path, RouteMeta.build(type, destination, path, group, null, -1, Integer.MIN_VALUE));
            }
        }
    }
}
