/*
 * Uploads a cropped avatar image off the main thread and reports the outcome through the owning
 * PicturePickActivity. onPreExecute replaces any progress dialog with a fresh one. doInBackground
 * delegates to uploadAvatar, which builds a multipart POST carrying the file. onPostExecute
 * delegates to handleUploadResponse, which dismisses the dialog and checks the status and body. It
 * then either shows a failure toast or saves the avatar path and finishes the activity. The
 * activity and image path are fixed at construction and read on both threads.
 */
package master.com.tmiao.android.gamemaster.ui.activity;

import android.net.ParseException;
import android.os.AsyncTask;
import android.widget.Toast;

import com.renrelix.android.fw2.utils.NullChecks;

import java.io.File;
import java.io.IOException;

import master.com.tmiao.android.gamemaster.manager.UserSession;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

class AvatarUploadTask extends AsyncTask<Void, Void, HttpResponse> {

	/**
	 * Owner of the progress dialog, context for every Toast, and the activity finished after a
	 * successful upload.
	 */
	final PicturePickActivity pickActivity;

	/**
	 * Local path of the cropped image; it is the file uploaded and, on success, the path stored as
	 * the local avatar.
	 */
	private String imagePath;

	public AvatarUploadTask(PicturePickActivity activity, String path) {
		this.pickActivity = activity;
		this.imagePath = path;
	}

	/**
	 * Runs on the background thread; returns null when params are empty or any step of building or
	 * sending the request throws, and handleUploadResponse treats null as failure.
	 */
	protected HttpResponse uploadAvatar(Void... params) {
		HttpResponse response = null;

		if (!NullChecks.isEmpty(params)) {
			// A JSONException here is only logged; the request is still built from whatever fields
			// were added.
			JSONObject jsonObj = new JSONObject();
			try {
				jsonObj.put("BbsId", UserSession.getInstance().getBbsId());
				jsonObj.put("BbsIdSignature", UserSession.getInstance().getBbsIdSignature());
			} catch (JSONException e) {
				e.printStackTrace();
			}

			// The serialized JSON goes through NullChecks.encrypt and is appended to the fixed
			// query prefix, so the credentials travel in the URL while the body carries only the
			// image.
			String avatarUrl = "https://ucenter.service.example/api/edithead?par=XXx".concat(NullChecks.encrypt(jsonObj.toString()));
			try {
				HttpPost request = new HttpPost(avatarUrl);

				FileBody file = new FileBody(new File(imagePath));
				// The image is sent as a single part named Avatar.
				MultipartEntity mpe = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
				mpe.addPart("Avatar", file);
				request.setEntity(mpe);

				BasicHttpParams httpParams = new BasicHttpParams();
				// A new client is built for every upload; nothing is shared between tasks.
				HttpClient client = new DefaultHttpClient(httpParams);
				response = client.execute(request);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return response;
	}

	/**
	 * Runs on the UI thread. Success needs all of HTTP 200, a non-empty body, and decrypted JSON
	 * whose ResultCode is the string "0"; every other outcome shows the same retry toast.
	 */
	protected void handleUploadResponse(HttpResponse result) {
		super.onPostExecute(result);
		pickActivity.dismissProgressDialog();

		// The null test comes first so getStatusLine is never called on a missing response.
		if (!NullChecks.isNotNull(result) || !(result.getStatusLine().getStatusCode() == HttpStatus.SC_OK)) {
			Toast.makeText(pickActivity, "上传失败，请重试！", Toast.LENGTH_SHORT).show();
			return;
		}

		// Stays null if reading the entity throws, which the emptiness check below then catches.
		String resultJson = null;
		try {
			resultJson = EntityUtils.toString(result.getEntity());
		} catch (ParseException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		if (NullChecks.isEmpty(resultJson)) {
			Toast.makeText(pickActivity, "上传失败，请重试！", Toast.LENGTH_SHORT).show();
			return;
		}

		boolean successful = false;
		try {
			// the first three characters of the response precede the encrypted payload
			JSONObject resultJsonObj = new JSONObject(NullChecks.decrypt(resultJson.substring(3)));
			// opt returns the raw value and String.equals matches only another String, so a JSON
			// string "0" passes while a numeric 0 does not.
			successful = "0".equals(resultJsonObj.opt("ResultCode"));
		} catch (JSONException e) {
			e.printStackTrace();
		}

		if (!successful) {
			Toast.makeText(pickActivity, "上传失败，请重试！", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(pickActivity, "上传成功", Toast.LENGTH_SHORT).show();
			// The path is saved before finish so the session already holds it when the picker
			// closes.
			UserSession.getInstance().saveLocalAvatar(imagePath);
			pickActivity.finish();
		}
	}

	@Override
	protected HttpResponse doInBackground(Void... params) {
		return uploadAvatar(params);
	}

	@Override
	protected void onPostExecute(HttpResponse result) {
		handleUploadResponse(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// Dismissing first keeps a dialog left over from an earlier task from staying behind the
		// new one.
		pickActivity.dismissProgressDialog();
		pickActivity.showProgressDialog();
	}
}
