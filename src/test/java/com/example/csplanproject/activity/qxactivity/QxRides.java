/*
 * Sets up rides for the qxactivity tests from both sides. serverRide signs a new rider up on the
 * test server and walks one ride through start, track upload and end; phoneRide writes a matching
 * track file, RouteBean and five PhotoBeans into the phone's cache and database; published posts a
 * finished ride with photos. Each server call goes through post, which starts the test server
 * first and parses the answer as a JSON object. serverRide and phoneRide both save the rider under
 * qx_user_id, so screens opened afterwards act for that rider.
 */
package com.example.csplanproject.activity.qxactivity;

import com.example.csplanproject.TestServer;
import com.example.csplanproject.base.tools.SpManager;
import com.example.csplanproject.base.tools.WisdomUtils;
import com.example.csplanproject.bean.PhotoBean;
import com.example.csplanproject.bean.RouteBean;
import com.example.csplanproject.data.PhotoDao;
import com.example.csplanproject.data.RouteDao;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import okhttp3.FormBody;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** A ride as part 1 of the event (QxGjActivity) leaves it: ended on the server and on the phone. */
class QxRides {
    /**
     * Three lat,lng points, each followed by a dash; the same text is uploaded to the server and
     * written to the phone's track file, which is why the detail screens draw a three-point track.
     */
    static final String TRACK = "28.1800,112.9600-28.1850,112.9620-28.1950,112.9640-";

    /** A new rider, signed in, with a ride of category 1 whose track is uploaded and which is ended: {uid, rid}. */
    static String[] serverRide() throws IOException {
        // nanoTime mod 100000000 added to 13900000000 gives an 11-digit number starting 139, e.g.
        // a remainder of 12345678 gives 13912345678, so runs rarely reuse a phone.
        String phone = String.valueOf(13900000000L + System.nanoTime() % 100000000L);
        post("getPhoneValidCode", new FormBody.Builder().add("phone", phone).build());
        String uid = post("attendRide", new FormBody.Builder().add("Phone", phone).add("Name", "骑手")
                .add("ValidCode", TestServer.start().lastCode(phone)).add("Team", "").build()).get("userID").getAsString();
        // type 1 is the same category phoneRide gives its RouteBean.
        String rid = post("attendLine", new FormBody.Builder().add("UID", uid).add("type", "1").build()).get("rideID").getAsString();
        post("submitLine", new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("UID", uid)
                .addFormDataPart("RID", rid).addFormDataPart("file", rid + ".qx", RequestBody.create(null, TRACK)).build());
        post("setEndRide", new FormBody.Builder().add("UID", uid).add("RID", rid).build());
        SpManager.getInstances().save("qx_user_id", uid);
        return new String[]{uid, rid};
    }

    /** The phone's side: the RouteBean in state 0 (6.3 km, 90 min), its track file and five photos. */
    static void phoneRide(String uid, String rid) throws IOException {
        SpManager.getInstances().save("qx_user_id", uid);
        String dir = WisdomUtils.getQxCacheDir();
        // The track file is named rid + all.qx in the cache directory.
        Files.write(new File(dir, rid + "all.qx").toPath(), TRACK.getBytes(StandardCharsets.UTF_8));
        RouteBean route = new RouteBean();
        route.setUserId(uid);
        route.setRouteId(rid);
        route.setRouteType(1);
        route.setRouteState(0);
        // Distance is in metres, as a string; the times are epoch milliseconds, 90 minutes apart
        // and ending now.
        route.setDistance("6300.5");
        long end = System.currentTimeMillis();
        route.setBeginTime(String.valueOf(end - 90 * 60000));
        route.setEndTime(String.valueOf(end));
        RouteDao.getInstance().saveOrUpdate(route);
        for (int i = 0; i < 5; i++) {
            File jpg = new File(dir, rid + "_" + i + ".jpg");
            // Each file is three bytes, the last being its index, so the five photos differ.
            Files.write(jpg.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) i});
            PhotoBean photo = new PhotoBean();
            photo.setUserId(uid);
            photo.setRouteId(rid);
            photo.setPhotoPath(jpg.getPath());
            // Appending the index gives five nearby positions, e.g. photo 2 at 28.182, 112.962.
            photo.setLatitude("28.18" + i);
            photo.setLongtitude("112.96" + i);
            PhotoDao.getInstance().savePhoto(photo);
        }
    }

    /** Publishes the ride on the server with a photo per position ("lat,lng", or however it was kept). */
    static void published(String uid, String rid, String... positions) throws IOException {
        MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("UID", uid)
                .addFormDataPart("RID", rid).addFormDataPart("title", "江边").addFormDataPart("content", "一路向北");
        for (int i = 0; i < positions.length; i++) {
            // Every position gets one file part and a p<i>-xy field holding the text as given,
            // empty or partial included.
            form.addFormDataPart("files", "p" + i + ".jpg", RequestBody.create(null, new byte[]{(byte) 0xFF, (byte) 0xD8}));
            form.addFormDataPart("p" + i + "-xy", positions[i]);
        }
        post("endLine", form.build());
    }

    static RouteBean route(String uid, String rid) {
        // Reads the phone database, not the server, so it shows the state the screens left
        // locally.
        return RouteDao.getInstance().getRouteListByRouteId(uid, rid);
    }

    private static JsonObject post(String name, RequestBody body) throws IOException {
        TestServer.start();
        Request request = new Request.Builder().url("http://www.server.example/upapp/web/webMain.aspx?paramValue=" + name)
                .post(body).build();
        // try-with-resources closes the response; a body that is not a JSON object makes
        // getAsJsonObject throw.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return new JsonParser().parse(response.body().string()).getAsJsonObject();
        }
    }
}
