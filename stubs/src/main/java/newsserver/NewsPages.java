/*
 * Part of the stand-in for the news app's backend (newsserver.NewsServer), used by the tests and the start
 * command: the HTML pages it serves. /news/<id>.html is generated from the article (title, content, the
 * image gallery in .am-list-thumb, the #subscribe button, and the calls of the app's JS bridge window.JSWeb:
 * audioLogoClick, subscribeLogoClick); it renders the subscribe state for a uid posted as a form (as the
 * app's WebView.postUrl does) or given in the query. With share=1, and at /share/<id>.html, it is the page a
 * shared link opens. /pages/<key>.html are the static pages of the data file (agreement, privacy,
 * points-rules, and the pages that service and centre tiles link to).
 */
package newsserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

final class NewsPages {
    private static final String STYLE = "<style>body{font-family:sans-serif;margin:0;padding:16px;color:#222;line-height:1.6}"
            + "h1{font-size:1.4em;margin:0 0 8px}.meta{color:#888;font-size:.85em;margin-bottom:12px}"
            + ".cate{display:flex;align-items:center;gap:8px;margin:12px 0}.cate img{width:40px;height:40px;border-radius:20px}"
            + "#subscribe{margin-left:auto;padding:4px 12px;border:1px solid #d32f2f;color:#d32f2f;background:#fff;border-radius:4px}"
            + "#subscribe.on{color:#888;border-color:#888}.audio{padding:8px 12px;background:#f2f2f2;border-radius:4px;margin:12px 0}"
            + ".am-list-thumb img{width:100%;margin:6px 0;display:block}video{width:100%;background:#000}"
            + ".open{display:block;text-align:center;padding:10px;margin-top:16px;background:#d32f2f;color:#fff;text-decoration:none}</style>";

    private final NewsStore mStore;

    NewsPages(NewsStore store) {
        mStore = store;
    }

    /** the page of an article, or null when there is no such article */
    String article(NewsRequest req, long id, boolean shareView) {
        JSONObject a = mStore.articleForPage(id);
        if (a == null) {
            return null;
        }
        String title = esc(a.getString("title"));
        StringBuilder b = new StringBuilder();
        b.append(head(title));
        b.append("<h1>").append(title).append("</h1>");
        b.append("<div class=\"meta\">").append(esc(a.getString("source"))).append(" ")
                .append(esc(a.getString("created_at"))).append("</div>");
        JSONObject c = mStore.categoryForPage(a.getIntValue("cate_id"));
        if (c != null && !shareView) {
            int uid = req.intParam("uid", 0);
            boolean subscribed = mStore.subscribedForPage(uid, c.getIntValue("id"));
            String cateId = String.valueOf(c.getIntValue("id"));
            b.append("<div class=\"cate\"><img src=\"").append(esc(NewsStore.abs(req, c.getString("cover"))))
                    .append("\" onclick=\"window.JSWeb.subscribeLogoClick('").append(cateId).append("')\">")
                    .append("<span>").append(esc(c.getString("cate_name"))).append("</span>")
                    .append("<button id=\"subscribe\"").append(subscribed ? " class=\"on\"" : "")
                    .append(" data-cate=\"").append(cateId).append("\" data-uid=\"").append(uid > 0 ? String.valueOf(uid) : "")
                    .append("\" data-subscribed=\"").append(subscribed ? "1" : "0").append("\">")
                    .append(subscribed ? "已订阅" : "+ 订阅").append("</button></div>");
        }
        String audio = a.getString("audio");
        if (audio != null && !audio.isEmpty() && !shareView) {
            String url = esc(NewsStore.abs(req, audio));
            // the bridge takes the picture first, then the audio URL it plays
            JSONArray pics = a.getJSONArray("covers");
            String pic = pics == null || pics.isEmpty() ? "" : esc(NewsStore.abs(req, pics.getJSONObject(0).getString("cover")));
            b.append("<div class=\"audio\" onclick=\"window.JSWeb.audioLogoClick('").append(pic).append("','")
                    .append(url).append("')\">&#9654; 收听本文</div>");
        }
        JSONObject file = a.getJSONObject("file");
        if (file != null) {
            b.append("<video controls src=\"").append(esc(NewsStore.abs(req, file.getString("path"))))
                    .append("\" poster=\"").append(esc(NewsStore.abs(req, file.getString("poster")))).append("\"></video>");
        }
        b.append("<div class=\"content\">");
        for (String line : String.valueOf(a.getString("content")).split("\n")) {
            b.append("<p>").append(esc(line)).append("</p>");
        }
        b.append("</div>");
        b.append("<div class=\"am-list-thumb\">");
        JSONArray covers = a.getJSONArray("covers");
        for (int i = 0; covers != null && i < covers.size(); i++) {
            b.append("<img src=\"").append(esc(NewsStore.abs(req, covers.getJSONObject(i).getString("cover")))).append("\">");
        }
        b.append("</div>");
        if (shareView) {
            String kind = a.getIntValue("doc_type") == 3 ? "video" : a.getString("link") != null && !a.getString("link").isEmpty() ? "h5" : "web";
            b.append("<a class=\"open\" href=\"yunzhi://com.bellevio.news/").append(kind).append("?id=").append(a.getLongValue("id"))
                    .append("\">打开App阅读全文</a>");
        } else {
            // the app's injected script sets onclick to JSWeb.subscribe() (it only acts when logged out); this
            // listener subscribes or unsubscribes for the uid the page was opened with
            b.append("<script>(function(){var b=document.getElementById('subscribe');if(!b)return;")
                    .append("b.addEventListener('click',function(){var uid=b.getAttribute('data-uid');if(!uid)return;")
                    .append("var on=b.getAttribute('data-subscribed')==='1';var x=new XMLHttpRequest();")
                    .append("x.open('POST',on?'/api/5f282e75b86a5':'/api/5f282e3e170e8');")
                    .append("x.setRequestHeader('Content-Type','application/x-www-form-urlencoded');")
                    .append("x.onload=function(){var r=JSON.parse(x.responseText);if(r.code===").append(NewsStore.SUCCESS)
                    .append("){on=!on;b.setAttribute('data-subscribed',on?'1':'0');b.className=on?'on':'';")
                    .append("b.textContent=on?'已订阅':'+ 订阅';}else{alert(r.msg);}};")
                    .append("x.send('cate_id='+b.getAttribute('data-cate')+'&uid='+uid);});})();</script>");
        }
        b.append("</body></html>");
        return b.toString();
    }

    /** a static page of the data file, or null when there is none */
    String page(String key) {
        JSONObject p = mStore.page(key);
        if (p == null) {
            return null;
        }
        String title = esc(p.getString("title"));
        StringBuilder b = new StringBuilder(head(title));
        b.append("<h1>").append(title).append("</h1>");
        JSONArray paragraphs = p.getJSONArray("paragraphs");
        for (int i = 0; paragraphs != null && i < paragraphs.size(); i++) {
            b.append("<p>").append(esc(paragraphs.getString(i))).append("</p>");
        }
        return b.append("</body></html>").toString();
    }

    private static String head(String title) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"><title>" + title + "</title>"
                + STYLE + "</head><body>";
    }

    private static String esc(String s) {
        if (s == null) {
            return "";
        }
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&#39;");
    }
}
