// Stand-in for PermissionGen (kr.co.namee.permissiongen.PermissionGen): requests runtime
// permissions for an activity or fragment and calls its @PermissionSuccess or @PermissionFail
// method of the request code; already granted permissions go straight to @PermissionSuccess.
package kr.co.namee.permissiongen;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class PermissionGen {
    private final Object object;
    private String[] permissions = new String[0];
    private int requestCode;

    private PermissionGen(Object object) {
        this.object = object;
    }

    public static PermissionGen with(Activity activity) {
        return new PermissionGen(activity);
    }

    public static PermissionGen with(Fragment fragment) {
        return new PermissionGen(fragment);
    }

    public PermissionGen permissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public PermissionGen addRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public void request() {
        requestPermissions(object, requestCode, permissions);
    }

    public static void needPermission(Activity activity, int requestCode, String[] permissions) {
        requestPermissions(activity, requestCode, permissions);
    }

    public static void needPermission(Activity activity, int requestCode, String permission) {
        requestPermissions(activity, requestCode, new String[]{permission});
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        dispatch(activity, requestCode, grantResults);
    }

    public static void onRequestPermissionsResult(Fragment fragment, int requestCode, String[] permissions, int[] grantResults) {
        dispatch(fragment, requestCode, grantResults);
    }

    private static void requestPermissions(Object object, int requestCode, String[] permissions) {
        Context context = object instanceof Fragment ? ((Fragment) object).getActivity() : (Activity) object;
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            invoke(object, PermissionSuccess.class, requestCode);
            return;
        }
        String[] ask = denied.toArray(new String[0]);
        if (object instanceof Fragment) {
            ((Fragment) object).requestPermissions(ask, requestCode);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The platform call, which takes any request code the app's annotations name
            // (ActivityCompat would refuse codes above 16 bits).
            ((Activity) object).requestPermissions(ask, requestCode);
        } else {
            ActivityCompat.requestPermissions((Activity) object, ask, requestCode);
        }
    }

    private static void dispatch(Object object, int requestCode, int[] grantResults) {
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        invoke(object, granted ? PermissionSuccess.class : PermissionFail.class, requestCode);
    }

    /**
     * This also searches superclasses and rethrows a failure of the called method as a
     * RuntimeException. PermissionGen looks only at the declared methods of the object's own class
     * and just prints such exceptions.
     */
    private static void invoke(Object object, Class<? extends Annotation> type, int requestCode) {
        for (Class<?> c = object.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                Annotation ann = method.getAnnotation(type);
                if (ann == null) {
                    continue;
                }
                int code = ann instanceof PermissionSuccess ? ((PermissionSuccess) ann).requestCode()
                        : ((PermissionFail) ann).requestCode();
                if (code != requestCode) {
                    continue;
                }
                try {
                    method.setAccessible(true);
                    method.invoke(object);
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                } catch (InvocationTargetException e) {
                    throw new RuntimeException(e.getCause());
                }
                return;
            }
        }
    }
}
