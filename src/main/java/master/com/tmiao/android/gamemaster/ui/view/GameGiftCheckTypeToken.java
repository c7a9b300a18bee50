/*
 * Gson type token that captures CheckGotGiftRespEntity so a response can be parsed into that type;
 * it also keeps the gift detail view.
 */
package master.com.tmiao.android.gamemaster.ui.view;

import com.google.gson.reflect.TypeToken;

import master.com.tmiao.android.gamemaster.entity.resp.CheckGotGiftRespEntity;

class GameGiftCheckTypeToken extends
		TypeToken<CheckGotGiftRespEntity> {

	final GameGiftDetailView owner;

	GameGiftCheckTypeToken(GameGiftDetailView owner) {
		super();
		this.owner = owner;
	}

}
