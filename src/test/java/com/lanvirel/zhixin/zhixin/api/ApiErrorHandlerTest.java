/*
 * Checks ApiErrorHandler as an RxJava operator on MonkeyApi calls. Each test subscribes through
 * call, which lifts the handler and delivers results on the main thread. It then waits with
 * TestBackend.waitUntil until the Recorder has seen onCompleted or onError. Replies the shared
 * backend cannot give come from a one-route HttpServer started by serve. apiOf builds a MonkeyApi
 * for that URL by swapping the zhixin.api.base property only around the factory call, and the
 * server is stopped after each test.
 */
package com.lanvirel.zhixin.zhixin.api;

import android.app.Dialog;
import android.content.Intent;
import android.view.ContextThemeWrapper;

import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.TestBackend;
import com.lanvirel.zhixin.zhixin.activity.loginandregister.LoginActivity;
import com.lanvirel.zhixin.zhixin.activity.loginandregister.LoginRegisterActivity;
import com.lanvirel.zhixin.zhixin.api.bean.CodeMsgDataBean;
import com.lanvirel.zhixin.zhixin.utils.SpUtil;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import retrofit2.HttpException;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import standin.server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * ApiErrorHandler on the app's own MonkeyApi: code 20 (the sign-in is no longer valid) opens the
 * log-in-again dialog over the screen in front instead of reaching the subscriber; every other
 * reply reaches it; a failed request reaches onError. The backend stand-in never answers code 20 or
 * an HTTP error, so those come from a small server of this test.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiErrorHandlerTest {

    /**
     * Set by serve and stopped after each test; it stays null in a test that only uses the shared
     * backend.
     */
    private HttpServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void otherRepliesReachTheSubscriber() {
        final BackendServer backend = TestBackend.start();
        // A random 11-digit number starting with 138, so repeated runs don't reuse a phone on the
        // shared backend; %08d pads, for example, 4321 to 00004321.
        String phone = "138" + String.format("%08d", new Random().nextInt(100000000));
        Recorder recorder = call(RxSubscriptionManager.getInstance().getApi().sms(phone));
        TestBackend.waitUntil("the reply", recorder.done());

        assertEquals(1, recorder.beans.size());
        assertEquals(0, recorder.beans.get(0).getCode());
        // The backend holds a code for this phone, so the request really reached it.
        assertNotNull(backend.lastCode(phone));
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
    }

    @Test
    public void code20OpensTheLogInAgainDialogAndIsNotPassedOn() {
        // The dialog's login button passes this stored mobile on to LoginActivity, which is
        // checked below.
        SpUtil.put("SP_MOBILE", "13800000020");
        // Puts an activity in front for the dialog to appear over.
        LoginRegisterActivity screen = Robolectric.buildActivity(LoginRegisterActivity.class).setup().get();
        // Every request to this server gets HTTP 200 with a body carrying code 20.
        MonkeyApi api = apiOf(serve(200, "{\"code\":20,\"msg\":\"请重新登录\",\"success\":false}"));

        Recorder recorder = call(api.sms("13800000020"));
        TestBackend.waitUntil("the log-in-again dialog", new TestBackend.Condition() {
            public boolean holds() {
                return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
            }
        });
        // The call still ends even though no bean reached onNext.
        TestBackend.waitUntil("the end of the call", recorder.done());
        assertTrue(recorder.beans.isEmpty());

        // Over the screen in front; its button takes the user to the login screen, with the phone.
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog's context wraps a theme around the screen, so unwrapping it shows which
        // activity the dialog was opened over.
        assertSame(screen, ((ContextThemeWrapper) dialog.getContext()).getBaseContext());
        dialog.findViewById(R.id.dialog_normal_midbtn).performClick();
        Intent toLogin = TestBackend.nextScreen(screen);
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        assertEquals("13800000020", toLogin.getStringExtra("INTENT_REGISTER_USERNAME"));
        // The button also finishes the screen behind the dialog and closes the dialog.
        assertTrue(screen.isFinishing());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void failureReachesOnError() {
        // An activity is in front, as in the code-20 case, so the empty dialog list shows that an
        // error opens no dialog.
        Robolectric.buildActivity(LoginRegisterActivity.class).setup();
        MonkeyApi api = apiOf(serve(500, "{}"));

        Recorder recorder = call(api.sms("13800000500"));
        TestBackend.waitUntil("the error", recorder.done());

        assertTrue(recorder.beans.isEmpty());
        // The failure message prints the error, or null, when it is not a retrofit HttpException.
        assertTrue(String.valueOf(recorder.error), recorder.error instanceof HttpException);
        assertEquals(500, ((HttpException) recorder.error).code());
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
    }

    /** Subscribes as the app's screens do. */
    private static Recorder call(Observable<? extends CodeMsgDataBean> request) {
        Recorder recorder = new Recorder();
        // The handler is lifted first, so it sees the raw reply. subscribeOn runs the request on
        // an I/O thread, and observeOn delivers on the main looper, which is why callers must idle
        // that looper to see results.
        request.lift(new ApiErrorHandler())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(recorder);
        return recorder;
    }

    private String serve(final int status, final String body) {
        try {
            // Bound to loopback only, on a free port; a backlog of 0 uses the system default.
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        // Context / matches every path, so any request MonkeyApi makes gets the same status and
        // body.
        server.createContext("/", new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                // The length is the UTF-8 byte count, not the character count, since a body may
                // hold Chinese text.
                exchange.sendResponseHeaders(status, bytes.length);
                OutputStream out = exchange.getResponseBody();
                out.write(bytes);
                out.close();
            }
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The app's MonkeyApi, made by the app's ApiServiceFactory for another server. */
    private static MonkeyApi apiOf(String baseUrl) {
        // The previous value is restored, or cleared if there was none, so later tests keep the
        // shared backend's URL.
        String previous = System.getProperty("zhixin.api.base");
        System.setProperty("zhixin.api.base", baseUrl);
        try {
            return new ApiServiceFactory().createService(MonkeyApi.class);
        } finally {
            if (previous == null) {
                System.clearProperty("zhixin.api.base");
            } else {
                System.setProperty("zhixin.api.base", previous);
            }
        }
    }

    /**
     * Collects the beans passed to onNext and records how the call ended; the done condition polls
     * ended.
     */
    private static final class Recorder extends Subscriber<Object> {
        final List<CodeMsgDataBean> beans = new ArrayList<>();
        volatile boolean ended;
        Throwable error;

        @Override
        public void onNext(Object bean) {
            // Every reply is expected to be a CodeMsgDataBean; any other type fails here with
            // ClassCastException.
            beans.add((CodeMsgDataBean) bean);
        }

        @Override
        public void onCompleted() {
            ended = true;
        }

        @Override
        public void onError(Throwable e) {
            error = e;
            ended = true;
        }

        TestBackend.Condition done() {
            return new TestBackend.Condition() {
                public boolean holds() {
                    return ended;
                }
            };
        }
    }
}
