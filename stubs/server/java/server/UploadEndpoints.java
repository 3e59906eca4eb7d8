package server;

import com.google.gson.JsonObject;

/** The app's own upload (/api/file/upload): stores the file's multipart part and answers its path (filePath). */
final class UploadEndpoints {

    static void register(ApiServer server) {
        server.on("/api/file/upload", r -> {
            server.store.session(r);
            ApiServer.Request.Part part = r.parts.get("file");
            if (part == null || part.bytes.length == 0) {
                throw new ApiServer.Fail("上传文件为空");
            }
            JsonObject data = new JsonObject();
            data.addProperty("filePath", server.saveFile(part.fileName, part.bytes));
            return data;
        });
    }
}
