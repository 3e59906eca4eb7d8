/*
 * Drives the app's real network stack against an in-process HTTP server on the loopback address,
 * and checks what each RequestCallback receives. The server's single handler records every request
 * as one line in seen: method, path, query, token header and body. It answers with whatever status
 * and reply currently hold. Each test sets reply or status, makes a call, and waits in await until
 * the callback fires. The entries in seen therefore appear in the order of the calls within a
 * test.
 */
package app.privinix.api;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.api.UserApi;
import app.impl.LoginDataSourceImpl;
import app.mvp.RequestCallback;
import app.net.OkHttpClientImpl;
import app.network.RequestClient;

import com.privinix.xxkt.module.bean.UserInfo;
import com.privinix.xxkt.network.exception.ConnectionException;
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The network rules (envelope, token header, host setting, failure mapping) through the real
 * OkHttpClientImpl, set up as CustomApplication does, against a listener on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiRequestsTest {

  private HttpServer server;
  /**
   * The server's handler thread appends to this list while the test thread reads it, so a
   * copy-on-write list is used.
   */
  private final List<String> seen = new CopyOnWriteArrayList<>();
  /**
   * These fields are volatile so the handler thread sees the values the test thread sets between
   * calls.
   */
  private volatile int status = 200;
  private volatile String reply = "";

  /** What a RequestCallback was handed: "success", "error" or "failure", and the value. */
  static class Result<T> implements RequestCallback<T, String> {
    /**
     * Each callback writes kind last, after value, so once await sees a non-null kind the value
     * beside it is already visible.
     */
    volatile String kind;
    volatile Object value;
    volatile Exception exception;

    @Override public void onSuccess(T data) { value = data; kind = "success"; }
    @Override public void onFailure(String call, Exception e) { value = call; exception = e; kind = "failure"; }
    @Override public void onError(String tips) { value = tips; kind = "error"; }
  }

  @Before
  public void setUp() throws Exception {
    // Port 0 lets the system pick a free port, which the host property then reads back from the
    // server address.
    server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
    server.createContext("/", exchange -> {
      String body = new String(exchange.getRequestBody().readAllBytes(), UTF_8);
      seen.add(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath()
          + " query=" + exchange.getRequestURI().getQuery()
          + " token=" + exchange.getRequestHeaders().getFirst("token") + " body=" + body);
      byte[] out = reply.getBytes(UTF_8);
      exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
      // When reply is empty the length is 0, which HttpExchange treats as a chunked body carrying
      // no bytes.
      exchange.sendResponseHeaders(status, out.length);
      exchange.getResponseBody().write(out);
      exchange.close();
    });
    server.start();
    // A trailing slash on the setting must not double the path's slash.
    System.setProperty(HttpRequests.API_HOST_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    RequestClient.setDelegate(new OkHttpClientImpl()); // as CustomApplication.init does
  }

  @After
  public void tearDown() {
    server.stop(0);
    // The property is cleared so a later test does not inherit this server's host.
    System.clearProperty(HttpRequests.API_HOST_PROPERTY);
  }

  private static <T> Result<T> await(Result<T> result) throws InterruptedException {
    // The loop waits at most 400 × 25 ms, about 10 seconds. Idling the main looper on each pass
    // lets any callback posted to it run.
    for (int i = 0; i < 400 && result.kind == null; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(25);
    }
    assertNotNull("callback never fired", result.kind);
    return result;
  }

  /** LOGIN: code sent, code checked for a token, then the user fetched with that token. */
  @Test
  public void loginFlowReachesListenerWithParamsFormBodyAndTokenHeader() throws Exception {
    LoginDataSourceImpl login = new LoginDataSourceImpl();
    reply = "{\"code\":200,\"tips\":\"验证码已发送\"}";
    Result<String> sent = new Result<>();
    login.sendCaptcha("13800000000", sent);
    await(sent);
    assertEquals("success", sent.kind);
    assertEquals("验证码已发送", sent.value);
    // token=null means the header was absent: getFirst returns null. The phone number travels in
    // the query string, and the GET carries no body.
    assertEquals("GET /api/auth/setMsg query=phone=13800000000 token=null body=", seen.get(0));

    reply = "{\"code\":200,\"tips\":\"ok\",\"data\":\"tk-1\"}";
    Result<String> auth = new Result<>();
    login.validateCaptcha("13800000000", "1234", 2, auth);
    await(auth);
    assertEquals("tk-1", auth.value);
    String post = seen.get(1);
    assertTrue(post, post.startsWith("POST /api/auth/authPhone "));
    // The form fields are checked one by one, so the assertion does not depend on the order in
    // which they are encoded.
    assertTrue(post, post.contains("phone=13800000000") && post.contains("code=1234") && post.contains("currentType=2"));

    reply = "{\"code\":200,\"tips\":\"ok\",\"orgId\":\"o-9\",\"data\":{\"uId\":\"u-1\",\"uRealname\":\"张三\"}}";
    Result<UserInfo> user = new Result<>();
    // The token returned by the previous step must come back in the token header, as seen.get(2)
    // shows.
    UserApi.getInstance().getUserInfo((String) auth.value, user);
    await(user);
    assertEquals("success", user.kind);
    UserInfo info = (UserInfo) user.value;
    assertEquals("o-9", info.getOrgId());
    assertEquals("张三", info.getData().getURealname());
    assertEquals("GET /api/user/getUserInfo query= token=tk-1 body=", seen.get(2));
  }

  @Test
  public void errorCodeGivesTipsAndUnreadableOrHttpErrorGivesFailure() throws Exception {
    // HTTP 200 with a non-200 code in the envelope goes to onError, carrying the envelope's tips.
    reply = "{\"code\":401,\"tips\":\"登录已过期\",\"data\":null}";
    Result<UserInfo> expired = new Result<>();
    UserApi.getInstance().getUserInfo("old", expired);
    await(expired);
    assertEquals("error", expired.kind);
    assertEquals("登录已过期", expired.value);

    // A body that is not JSON goes to onFailure with the parse-failure text rather than to
    // onError.
    reply = "<html>busy</html>";
    Result<UserInfo> garbled = new Result<>();
    UserApi.getInstance().getUserInfo("t", garbled);
    await(garbled);
    assertEquals("failure", garbled.kind);
    assertEquals("数据解析异常", garbled.value);

    // reply still holds the HTML from the step before, so this case turns only on the status. The
    // failure text starts with the status code.
    status = 502;
    Result<UserInfo> gateway = new Result<>();
    UserApi.getInstance().getUserInfo("t", gateway);
    await(gateway);
    assertEquals("failure", gateway.kind);
    assertTrue((String) gateway.value, ((String) gateway.value).startsWith("502 "));
  }

  @Test
  public void refusedConnectionIsConnectionException() throws Exception {
    int closedPort;
    // Binding port 0 and closing the socket right away leaves a port with no listener, so the
    // connect attempt is refused.
    try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
      closedPort = socket.getLocalPort();
    }
    System.setProperty(HttpRequests.API_HOST_PROPERTY, "http://127.0.0.1:" + closedPort);
    Result<UserInfo> result = new Result<>();
    UserApi.getInstance().getUserInfo("t", result);
    await(result);
    assertEquals("failure", result.kind);
    assertEquals("请求异常", result.value);
    assertTrue(String.valueOf(result.exception), result.exception instanceof ConnectionException);
  }
}
