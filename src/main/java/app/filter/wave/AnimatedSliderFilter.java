/*
 * Runs a fragment shader that gets a time-driven phase in the "offset" uniform, a fixed
 * "sliderValue" and the inherited filter type in "filterType". The constructor decrypts the shader
 * source, switches its sampler type to sampler2D, passes it to the base filter and starts the
 * animation clock. initUniformLocations looks up the three uniform handles in programId. For each
 * frame, updateUniforms computes the phase from elapsed wall-clock time and sends filterType, then
 * applyUniforms uploads offset and sliderValue. In animated mode the phase climbs with time and
 * starts again from near zero once more than 20 seconds have passed.
 */
package app.filter.wave;

import android.opengl.GLES20;
import android.util.Log;

import media.render.pipeline.core.BaseFilter;
import com.quavarel.custom.utils.CipherUtils;
import com.ellerio.glitchphoto.videditor.Secrets;

public class AnimatedSliderFilter extends BaseFilter {
    private  int offsetLocation;
    private  int sliderLocation;
    /**
     * Written by updateUniforms and read by applyUniforms, so each upload carries the phase from
     * the most recent update.
     */
    private  float offsetValue;
    private  String offsetName = "offset";
    /**
     * Both constructors assign this field, so the 0.5f initializer is replaced on every
     * construction.
     */
    private  float sliderValue = 0.5f;
    private  int filterTypeLocation;

    private  boolean animated;
    /**
     * Start of the current animation cycle in milliseconds since the epoch, set at construction
     * and reset after each 20-second cycle.
     */
    private long lastTime;

    /**
     * Defaults to animated mode.
     */
    public AnimatedSliderFilter(float sliderValue){
        this(sliderValue, true);
    }
    public AnimatedSliderFilter(float sliderValue, boolean animated) {
        this.sliderValue = sliderValue;
        this.animated = animated;
        try {
            String KeyRef_fragmentShader = new Secrets().getKeyEnc("com.ellerio.glitchphoto.videditor");
            String fragmentShader = "SlJlfxe2mOszpc4ktFb2znOBEQf1PGkuvn89TCk17kBfyTyuwJ7XAnOi2TpRpBCV6/2BFZamzwIUyz/3wYAuGD96m4zdlpR0OPcKmGPokxj5CrZ1Owmlb70E/SHUigcJgI3NSZOM4YfwIgWL84BtB38DACr/UP00rAq9L/8L10D0XzfuV37ktSg7G7wfAte3+8iaG3MSUhHrXyq1UqFMvJkNsfXi50udBJyjupEfrJO0Ps9E3IXKvaw4lE/iB+NVIjpCzAmhaqqYdK7hO5m3yMVj9CnAtacXOo+Z5zx/1hJbbIpjG4QyDBXc6k0nYAr7WIqYpRG2WdiqwT1rc5RzkRThWZQa7Ep3Q2xSs9P3v4ryXy7ZylraDstoTySKYMQoWuGR4z1XgJusITF/UbY51tZFA94Mnf6Cxk4NaxiecWhPPzRQgpCRNIsn+EsIDGaP6m6SxkBO/WwCLNkiFKgoxFPzIRTxBoVNr08Ui8r1/aL5LPqebPtRr9QIEAhPoStv953UerEUPbiIbJV0J2w1zyQc+9tuL5p3ORHimXAZoPJQugSUSOKNSBI5QBaDpfdRI4Enf3XB+MEX+zE2OJXA4rJfDylepfJiflJ7KXE2BVNG1a2HL8njshGKVcYBZ/rAATV8EDkCiFFsagw1T4yzs+YKoQ2mw75NYSIVnTxvSX6YxWCOitjy22ydZ+Gw+iNinCL75bFrKaQaJa6SRzWQuCNasImKt5igDMZDCnQlKe+JiZ7HadNe1U8k9/f63OtlMGTyB5DVfZviaT+ZJcaJQ1tq5NKnYT218UsCoDgaj9GqW0R3YZGCmlSC7tEC8JAmRMsKH2O2YSpW7qBVw00UMnyv0VitzGd2sVgk5aahAegdlaxpdG8oxjUEBlgaitQ0JO16IU305dQ482Xgs4u5UsGcN8nUG6GkV6JBJkuPOb9zGLD0Jq4ketd7vabzTvjWVMsw2/A75NfiJBe5VRWptVwwfXFJK00HZg4l5edj4tgZUKh9o2dwinHsyVW6mcpI5U3/TkIQIqEngTXGc+MirZxGgD/vGR1RQRG7HGdf0Z4P0m1f41JJtjCTA+T0ejnNfEJfMmid++T2R6h2ATB60yUjfuPEavEiXaLRpU5S5CBxytNhBI+cIHXtmIMTrgnYrzaQ7tigkoc+ZDz3sp7Mzwnwvnt+JALAeoG8gy00+yIBW351GECjCJCBRjq8IyFOA66ZtM3qzM2E9p+F4OshVWwUtxX2fX0x0gCrzAFrX72f1CGJPMrGndVYnb6nWdNg+i+hUlEn2QeCWxVePcVcrppGeHu0Kvk0AV7wXgW9HhcWB/hdHQ7ZeueOC12JMulk1kCa3Lq9DCPxUZiUskKh1Okt1Oa0GHk9uO6aG30h8t3m5ZdYEZ1zgbrXHYtKDt3bganYiNqB3godtkLP7EJR7GAHRXKP9dmU96Q9m3UjmPGIq+hwwy7Ml6DxiXBIlRN8e7ti3wJV0IO9lCEueGBwgx6ELVsj9jvWNGIffeT12vWxiYIjgU4PTc7egCsl31GrrUkMb0k81YGNomHEC7OawazABFsARNi3qgqukPnBJ2i6Lhb4Qsk8+eIRUBHTuy3nXUFjYcy34w024m+ycHVkgthruhuIeZerpNWJdQ1P90Y+A8Kb2MVrjZV2xU14cVWiUIHk3JjL+JxzW7YbhGY+FaqbWW1QgS1oVNFnXrcfHYabUOyJXuDyZN5WDwHrquyLRTF861zAF6YYaaiPvNoz3C/9gYD3YKT8CVMdVnDlJwuJPOsq2WDF46Cid+9oJvZwDF0mNc1A1QNX131CUUUfvQuosKNRwUqGuabrRP7EZgZpLsBo/UP+1Fnn3VuC1pzJkL2SrSsIVWPLEXTtEfuhGn9/LjTWaG9asbhlC6F4CdmRpMFka67lXSjmm50D948xONgjRScLu3Wtv4OhyLxoV8JwbwI4giLL8IX7eTBF6clj4pDEfzIRTC6xhEWfg1Ty7UtFKALpZ4lFFPClli8AF8tMW5XiZxeZ0AV3P67K5eFkR39gc1KzJjEMIFQ517BysVEiFbQA1W3WchLkc05uJlKG7Ll6oO2kFC/gkxIR2NH3iicoXcUWQ5YxH6Oh7oCjR2cE0Q3cfWDSQAzCWfpDrz5yqnz8zP4+vuZZCjYyMJt6RbWzntb0akc2JG1bmDJPZhHlJ/8mxOZzXhtimNBv9axvB7RccC5F0n1dDAPvVlxIZKRWQ85cRxYeAgNuDG9I4VguVeGw6OehMPE6zk6H13qqyNAf1kN5OFykbMPxvQOZF3w9RGERli1987D2l44/LJsMdve9yEgh0kPtSVkPcIxXyknmcZWZBRQ1wQmrjAfglawIRhEbpYD5VMjmJY8nf38lK63N+XugSfkj6HNsEv86x6uztiRP3YfgDWjurSRJphnT6Oc/BSYcP9xH570CXaNz/DBmLYkoJLRGZVO3jZrpdtYtPDSPRaWPp3BcpEIsJMKbilFVVrOWQOm95pv7syeA8De280tULr5ge70KBCxh57FmnB5fnB2AGkzKmKJjroM2TwvkimA8sGZ1ao9MpDoQ28U4pgcCc/bDNrCifbb4qQxby+Df+fKoIXe7assp38IZIggI4dmzXCYVPlf5t9tLUXddHwivT+ZbbGRcy0PPOPd9NDbqb0r8c3MEBX0Cve5vBpYTvsisTA/n/01G6w3gHojo10+Mb0uBRs7X/NUmUHruNwlUF96zlAvysx7wUryqshQoh73I74bPwHqpk7oeFkxnweCEXZJOjhWHROz4LSH6g8WqQNQnN9kar362791jFnofuvqEBbhViIbCK52MCOsV2s2QQtrLtREOtD+ffjW5P+HNhyaNC1ZG8528DCyK08Tb0rphKawnFFGW1mCiaVPQ8M+hckZRjELo/v0qsCOwv/kKWd1aQTp4Wh+35bLnKJS1NYFDTL3hLn5Q1j/cgiKexdkdC+s+JbMdLsHzdNY5s03zbaNMLfCIuXGED2/IEG1jwYxdnvGSSSYkW7m+kWomXAUOVp4esjR4WyAGjVOFiWIx+5ufE0UybUR1Si+PaAgeyY3+6i0RDQeW4GuYvLjnB9prCMhwlTTo8x/hAk/QZzC76Vl5f2yyEMGch3RxhFwigqTe7eV/aJRU5DlANDzbYg8P6Z3MwzStMdVaqQAn6gsW4FASmEXz294obFrB1U9aiUBvcZZ2lAdilmC9Og3WR4ENZg3ciE6ZBWaA6JCOsbl0GElr7Q5s5m1OkYAdfWyWPgzsRn43IVbeBrkHezee0WDXa9T2qYq6O4bQ/a3bR27ZJDEPUOIkgdT9QbdsgKzYTJePvTm3a4vWtZB4kiBzpE7EmE4itDFsq4qgLvtBNY8N4Z3Q+6MXLbEQqDItDDkIQ5GSBAq0RgeKx0hQMo4dGk3v4KHYqSHeMA3VwZeonU327PTCMZSje3yRswmAsZnedqbNAg0BuPWjzLgwhechmx/0quSP41rYegeRg5Q4buM+hFueS8ReoeLNkZwUh/DfcIJTm/1vHTRBzZ8NVmuSzMFo6uNmveEauq+zVf4N73NdRW4qAo6algc=";
            // The shader source is stored encrypted; decrypt it and adapt it to 2D textures.
            fragmentShader = CipherUtils.decrypt(KeyRef_fragmentShader, fragmentShader);
            // replaceAll takes a regex, but this pattern has no metacharacters, so every literal
            // occurrence is replaced; the plain sampler2D type lets the program sample ordinary 2D
            // textures instead of external OES ones.
            fragmentShader = fragmentShader.replaceAll("samplerExternalOES", "sampler2D");
            setFragmentShader(fragmentShader);
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("readRawString", "exception -->" + e);
        }
        // This runs after the try block, so the clock starts even when shader setup fails, and the
        // first animated frame gets a phase near zero.
        lastTime = System.currentTimeMillis();
    }

    @Override
    protected void updateUniforms(){
        super.updateUniforms();
        if(animated) {
            long now = System.currentTimeMillis();
            long diff = now - lastTime;
            // The cycle restarts only after more than 20000 ms, but diff was taken before the
            // reset, so this frame still uses the full elapsed time and the next frame starts near
            // zero.
            if (diff > 20 * 1000) {
                lastTime = System.currentTimeMillis();
            }
            // Milliseconds become seconds, times 2π·0.75, which is 0.75 turns per second. For
            // example, diff = 1000 gives about 4.712, and diff = 20000 gives about 94.25 before
            // the phase falls back.
            offsetValue = diff / 1000f * 2f * 3.14159f * 0.75f;
        }else
            offsetValue = 8f;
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
        // glGetUniformLocation returns -1 for a name that is not an active uniform in the linked
        // program, and glUniform calls on -1 are ignored, so a shader without one of these
        // uniforms just skips that value.
        offsetLocation = GLES20.glGetUniformLocation(programId, offsetName);
        sliderLocation = GLES20.glGetUniformLocation(programId, "sliderValue");
        filterTypeLocation = GLES20.glGetUniformLocation(programId, "filterType");
    }
}
