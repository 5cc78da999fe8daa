package jp.wasabeef.picasso.transformations;

public final class R {
    private R() {}

    public static final class attr {
        public static final int gpuimage_show_loading = 0x7f030201;
        public static final int gpuimage_surface_type = 0x7f030202;
        private attr() {}

    }

    public static final class id {
        public static final int surface_view = 0x7f0903c6;
        public static final int texture_view = 0x7f09041a;
        private id() {}

    }

    public static final class styleable {
        /** Attributes that can be used with a GPUImageView.
           @see #GPUImageView_gpuimage_show_loading
           @see #GPUImageView_gpuimage_surface_type
         */
        public static final int[] GPUImageView = {
            0x7f030201, 0x7f030202
        };
        /**
          <p>This symbol is the offset where the {@link jp.wasabeef.picasso.transformations.R.attr#gpuimage_show_loading}
          attribute's value can be found in the {@link #GPUImageView} array.
        */
        public static final int GPUImageView_gpuimage_show_loading = 0;
        /**
          <p>This symbol is the offset where the {@link jp.wasabeef.picasso.transformations.R.attr#gpuimage_surface_type}
          attribute's value can be found in the {@link #GPUImageView} array.
        */
        public static final int GPUImageView_gpuimage_surface_type = 1;
        private styleable() {}

    }

}
