// Stand-in for the kd.bos platform SDK, not the platform's own code.
package kd.bos.dataentity.entity;

public class LocaleString {
    private String zhCN;
    private String en;
    private String zhTW;

    public LocaleString() {
    }

    public LocaleString(String text) {
        this.zhCN = text;
    }

    public String getLocaleValue_zh_CN() {
        return zhCN;
    }

    public void setLocaleValue_zh_CN(String text) {
        this.zhCN = text;
    }

    public void setLocaleValue_en(String text) {
        this.en = text;
    }

    public void setLocaleValue_zh_TW(String text) {
        this.zhTW = text;
    }

    @Override
    public String toString() {
        return zhCN;
    }
}
