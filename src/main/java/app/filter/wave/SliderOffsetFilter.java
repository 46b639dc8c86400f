/*
 * Runs a fragment shader with a time-driven "offset", a fixed "sliderValue" and the inherited
 * "filterType", following the same steps as AnimatedSliderFilter. The constructor decrypts and
 * installs this file's own shader source and starts the clock, and initUniformLocations resolves
 * the three handles. updateUniforms computes the phase and sends filterType, then applyUniforms
 * uploads offset and sliderValue. In static mode the offset is 10 instead of 8, and the field
 * default is 0.05f, though the constructors replace it.
 */
package app.filter.wave;

import android.opengl.GLES20;
import android.util.Log;

import media.render.pipeline.core.BaseFilter;
import com.quavarel.custom.utils.CipherUtils;
import com.ellerio.glitchphoto.videditor.Secrets;

public class SliderOffsetFilter extends BaseFilter {
    private  int offsetLocation;
    private  int sliderLocation;
    /**
     * Holds the phase from the latest updateUniforms call until applyUniforms uploads it.
     */
    private  float offsetValue;
    private  String offsetName = "offset";
    /**
     * Both constructors overwrite this, so 0.05f never reaches the shader.
     */
    private  float sliderValue = 0.05f;
    private  int filterTypeLocation;


    private  boolean animated;
    /**
     * Start time in milliseconds of the current 20-second animation cycle.
     */
    private long lastTime;

    /**
     * Chooses animated mode by default.
     */
    public SliderOffsetFilter(float sliderValue){
        this(sliderValue, true);
    }
    public SliderOffsetFilter(float sliderValue, boolean animated) {
        this.sliderValue = sliderValue;
        this.animated = animated;
        try {
            String KeyRef_fragmentShader = new Secrets().getKeyEnc("com.ellerio.glitchphoto.videditor");
            // This encrypted shader text differs from the one in AnimatedSliderFilter, so the two
            // classes render with different shaders behind the same uniform names.
            String fragmentShader = "SlJlfxe2mOszpc4ktFb2znOBEQf1PGkuvn89TCk17kBfyTyuwJ7XAnOi2TpRpBCV6/2BFZamzwIUyz/3wYAuGD96m4zdlpR0OPcKmGPokxj5CrZ1Owmlb70E/SHUigcJgI3NSZOM4YfwIgWL84BtB38DACr/UP00rAq9L/8L10D0XzfuV37ktSg7G7wfAte3+8iaG3MSUhHrXyq1UqFMvJBhaKSXA3ECBAPedj6Wk7fcy7kC8cNlIILPdF4FZXQ2YQUS/AzY5mqyk9ULn543RPY7662b78qSO1NHlylW7ke9BDBUQEROHTbMYWk1J4isyF4Dv/P97uVuvlO8kiMAKJkki3+5Y0xfW5QXw3i3SAyOin0xv+bQZCoVKdJq04IMnMfT4VizStSv0uhQ7g/8v9N7vWOvXSUg7JlwOLwL85xxMnLvxNsZD4xYseLlBj/kc15Hj9BNf8dSLkUH++icpYKMTjKB7AOyf90bwgPF8bMnYj/bfT43hM13cttA0s6tkvaUa8ECJ0zo1/mb5N4L+UnJmEhsrNTmrf5Ful6vgKg3TG+JIocaTs4pGJihXoeE2NIjpl8Yj1ho3vrr1YJ3JbxCWvW5PVnn+1Aqxpsoaats0iyQL/oUp26EfjcBJLaR+a+mQlKivxufkNVJjHfgWQUs8uBj/kSnIfDGZPbyl7zAMVLu3AU3nL6P1oTQ3+8s746M8vSpm2+YbOQhwiKZNdxwxDaMUYqLXau4WlLizHlOFjEMgOSFMnMyN91Ofl72uHD7oqcZ0I4MajCLHrG2ij3VX65zTaIIJL7yXJ9d3m5HynUv7AjMxnKLsiXFaKGzsTvIx4pUt+MMVWEeW/6tb5aUhMLGtY0LsnqWY/eVupVKTEAGX305JTfOSJ1z3lZNGXVXqDr4cGOxtS/ROHmX7oTpa8QQlzbdDRv+j5ggz273NyEwAY8jfLhkeBW0CXoVRJ5kuq0UTvT14ElGACnTDUB4E/0/U2G68yZIfaDNH38KsU9C7pKMjbZzHjUKzmBfkJTwfN2QlidERgNCjI//6ARUzinFvF0/v1IwyTGL4nDJ0NScFLLUeRwQHkHgk+EHQV9WIVu4DEek2zGFUsisxrcP3vNI8y06lchfY0za95SHJV4uMKxpUJ9maJnW/8BIq7bL+kYKAex+JA+wta0LL6JlxLC8pwAueMY+pok8nbRswXeYZmx3w8lE2/0QxN2oT4uJPFdCz+ernpVrbOr8Y5sDs/WXMZL9Cx3ehrIPgvoU+WJnbTy2peXGyEBLd6cibC6ikGeUF1zfX0Qlo7JhY4yF4UIWZn/e39r74S8A5lK5+ueFkeQywJUZHMULDF+i2Dn+lw8eojPlJufgg9jf2q9RpQTxz8LWtzevrZtoKqqHEApC6aSf9KpiJ3OodWc1zq+t5chqJ8D59BsF/BWKh5WEwqwn8Xp18aAZrs6Y9TQQBI1tksPCXLqhHsio5pmw3X6B2iV5zfQspLYoF2mkb/KzkVgdUH4pFg1GHqDiRxhIUDIBcrqmkWnRmTh+g0HA4UfOIkpe728PrTNhsEcPdrXtFSBIsB9DVffsczXu5Y6lCnZM5XeMIRBbmVG/ZJ8jzk1H3KsW52dntDNavOa2cWj38lHCn0lqwCBD4KmTk/GImADcraH3yCCvEOJ4HvX/hH1hOO3bcHZRTO1ZEWTBPtYhxD3t++ntBtVrRxUSiygW+5zGzuEV5Vs7USEycjqnEJZvbVgH7KNuPWnou7UqDUOpSmY81ruTqyB+Hu8Qh3OhoTr7LI/mfuvw1ZO4jO4SgG3++fE27b1JiGaom8VHb/7n2ZnIRCTuR/wUYLpQPY6f/xEziCKCxLkjbOKQS+IdO/YHFHkcktt53NWavEgui/UjpLsPHDZhSPeHQllDQjb9jy6CiMhXTp67wZV0QRYQUsOzhzfLUoav1wVelSJxE7PkwXQxwLQz02U3Pn/hVYWdZqkfpUsMtIwkRLEDrESkMJEr5V3NIhmeVMAZsLsNyg32K9rhJ/UfPkBNMvLuKgg9HRgmSZTfhRId4k138tCA1xk72iZxcGSlu+mU+xqC+AP5lschLqOspYKIy53QH5lOyVuUO3aJ3Eo8sN7zis2j55cTXE4dDrW5u9rhAo+u74Ib9AaCCy176Q/xFrLIWpzUVmehdLjbFCSRpgMY70IxjB6EWj5ynL360yY904WVNckiMSZ0vJt4ioKatO4MYXo3lMOK1YBWdkbThvEtpKMyai63e2nmR4U2GCJNlSCdy1YnzhSDZzvdUQJ3zC8gLyvL3XRdOPZzS3bAFMadmXhercZ9KlPvicF4/U2FOv1ceZQjz9c2f5VKFrzBLImAPsP5BLYY00B0Yhzbv/eQP/Cs6ieRSFtuzxAkDek8ltGbye+UrNmn+5zR/rPQujh4im2SrJRPRbWYE6WayUPSncefKsV/ip/4SCKskM2mJCGnPVE9kwUflrtlHfqIAue94Iok1c6pNPh3sRlWsuDgQR4eza2F7jBMimCvlAp+4GuSjDp+hwpt/kOvFaL6ILO8GTNPhF2uzdEZuC1AlkAosTZq2dzLvJRlykBaLELz28uV5+TjB1xJ3QDmkq8K9564uV7ynubcqmTGShfQhfPd4UXABjhY55CsEYWk2okQjMl8H9Orx/usWVklNXJ6Unjd9Jl5Ywfy3Wy1X9TBlEZuqXGNQylNxtJXfpflqFqTyOCsuw==";

            // The shader source is stored encrypted; decrypt it and adapt it to 2D textures.
            fragmentShader = CipherUtils.decrypt(KeyRef_fragmentShader, fragmentShader);
            // Every samplerExternalOES becomes sampler2D, because the pattern has no regex
            // metacharacters.
            fragmentShader = fragmentShader.replaceAll("samplerExternalOES", "sampler2D");
            setFragmentShader(fragmentShader);
        } catch (Exception e) {
            // Any exception from key lookup, decryption or setFragmentShader is logged, and the
            // object is still created.
            e.printStackTrace();
            Log.d("readRawString", "exception -->" + e);
        }
        // The clock is set after shader setup, whether or not that setup succeeded, so the first
        // animated frame starts near phase zero.
        lastTime = System.currentTimeMillis();
    }

    @Override
    protected void updateUniforms(){
        super.updateUniforms();
        if(animated) {
            long now = System.currentTimeMillis();
            long diff = now - lastTime;
            // A reset happens only when more than 20000 ms have passed, but this frame keeps the
            // long diff and only later frames restart from near zero.
            if (diff > 20 * 1000) {
                lastTime = System.currentTimeMillis();
            }
            // Converts to 0.75 turns per second. For example, 500 ms gives 0.5 × 2 × 3.14159 ×
            // 0.75 ≈ 2.356, and 20000 ms gives about 94.25.
            offsetValue = diff / 1000f * 2f * 3.14159f * 0.75f;
        }else
            offsetValue = 10f;
        // filterType is uploaded during the update step, while offset and sliderValue wait for
        // applyUniforms.
        GLES20.glUniform1i(filterTypeLocation, currentFilterType);
    }
    @Override
    protected void applyUniforms() {
        super.applyUniforms();
        GLES20.glUniform1f(offsetLocation, offsetValue);
        GLES20.glUniform1f(sliderLocation, sliderValue);
    }

    @Override
    protected void initUniformLocations() {
        super.initUniformLocations();
        // offsetName is "offset", so this finds the same uniform name as the literal lookups
        // below; a missing uniform yields -1, and writes to -1 are ignored.
        offsetLocation = GLES20.glGetUniformLocation(programId, offsetName);
        sliderLocation = GLES20.glGetUniformLocation(programId, "sliderValue");
        filterTypeLocation = GLES20.glGetUniformLocation(programId, "filterType");
    }
}
