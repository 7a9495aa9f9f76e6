// Stand-in for Picasso and Picasso.Builder under this app's names; hands on to Picasso 2.71828.
package unnamed;

import android.content.Context;

import com.squareup.picasso.Picasso;

public class ImageLoader {
    final Picasso picasso;

    ImageLoader(Picasso picasso) {
        this.picasso = picasso;
    }

    public static void setSingletonInstance(ImageLoader loader) {
        Picasso.setSingletonInstance(loader.picasso);
    }

    public static class Builder {
        final Picasso.Builder builder;

        public Builder(Context context) {
            builder = new Picasso.Builder(context);
        }

        public Builder downloader(ImageDownloader downloader) {
            builder.downloader(downloader);
            return this;
        }

        public ImageLoader build() {
            return new ImageLoader(builder.build());
        }
    }
}
