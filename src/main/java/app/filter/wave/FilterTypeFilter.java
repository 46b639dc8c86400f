/*
 * Runs a fragment shader whose only extra input is the integer "filterType" uniform, taken from
 * the inherited currentFilterType. The constructor decrypts the shader, switches its sampler type
 * to sampler2D and installs it. initUniformLocations finds the uniform's handle in programId, and
 * updateUniforms logs and uploads the current type on each update.
 */
package app.filter.wave;

import android.opengl.GLES20;
import android.util.Log;

import media.render.pipeline.core.BaseFilter;
import com.quavarel.custom.utils.CipherUtils;
import com.ellerio.glitchphoto.videditor.Secrets;

public class FilterTypeFilter extends BaseFilter {
    private  int filterTypeLocation;

    public FilterTypeFilter(){
        try {
            // The key and the encrypted text are both needed by CipherUtils.decrypt; if either
            // step throws, the catch below only logs it.
            String KeyRef_fragmentShader = new Secrets().getKeyEnc("com.ellerio.glitchphoto.videditor");
            String fragmentShader = "SlJlfxe2mOszpc4ktFb2znOBEQf1PGkuvn89TCk17kBfyTyuwJ7XAnOi2TpRpBCV6/2BFZamzwIUyz/3wYAuGD96m4zdlpR0OPcKmGPokxj5CrZ1Owmlb70E/SHUigcJk8wZ/sBZk5s3KJOHmvPH1/qXfgSC+ZS/NFOFUX5KKxKHuO8/7GJftEu9CrLaslpFSgsD57mMFB2iABiN8okOb6YTmNG08NenP5p+XaCBqNa8o8Iq9JJ1JOfeA70jhDfMv84de0SvY83cnUWNDPz5d43Z2gU5cmK35dQ+0TshZJEzkQfvNel4fwcSg59J6Y4PsTWhl5j+HFhg4Vek034c1YPFkHO5jX1FytxbizljglVrA8UB3+zG+IkWXi9tp58J9I6b9nvyr+7Cp9Kf6gW31AakX1nLDyrrTzwDoOuX9qXNr/kCkZL4UrqLI8a8M6EOomYBHpJ0oGg7hPCcJCYqLFmqRpT9LYGCHNHn29bTws4kXGZde4Zc7XJffA/hQNvC2D+QOnOGWi2e1AKNGgfBAH+NVqorCmHucEYl/R91NXIzOx2I1vZV8aTHmdIXvkdm4hS20YP8pM/wzCd5bnslk8MOOScZ9dCrefrdUXaCPLYntoyqsKex5dZFIJFcwKxSf+SqMEMMzWZAmrn0W1KJJ4/Ep7YqtEwcmV+2Gmp3W0baT3J/Rka//qwLJghpgCSjauFTCz17NeW8/jH+dazKsvDklfd274BVRVGpativR+lyPI1uRHYJP+B5yDzlbFxVh/Rxp5t4BLH7r6cvxhKjh+i45HKloTepWsicOyDHFg8rXDGsgKe0qzZveWR4/acV/WalVyXTCwgwMvMPUb/i9hg/2/QWjm8o9SPyhe7uTHBRNFp9kXuQymYmjPmQ6UapaXz8zyRINSghTiZsG6Ms8dFFBzUfS4WwyBaKz92WzFQN6u8Q9HFoajQh0R/n3cEyCrJo81syJeb8JMGp0EKjTtB7vgfosNnb7RdtdTQaGh6uVB8khVGG1ECViCiw+yqnR8iBjrlxW4Nxb3jWE949ac/LD+McpeLeygiuVCYdCXKbCV2EOUnsvtkI2fdA+2OUtQSRf9qO+SjyPGqfCKE/vwNjCyYRurR14B+o3tY2200eHXX2CKjRJHam31Eu8AoBqXfxuYRPEo+SyMh6fV2U/1h3hEh9fiZqHoaBQyQuJs94Fx1qkxjaeVt1D3q/XUHqpqtqEhBwynWzaf5/8ujc1ds/aaY5zirtmIOa+e8RKc9XFhyX/hY4uuw2PYMhyn6F7aqnqNOGRV5r801yMCphTIXKggz/PkY4tNx8IeaCJGZi/S33yDbUNajDhGLl0hbh8Up7SVUDu09iJ0znZCI1trMgl/GTfd6AUjt9DfqrvDggHDKyGTqmD5HByTpYKRZ971Rb34Qfkp09yZt1d8tE3P5OMCzRFr1Acbw5Fo9Awz5bWLTYPaLj8G9TPa/rksEnTvhDsAx1TF0H1Ohe4HgucI+v2y0EiLPWaD4wIx6++9Fuu93/DfrwrN/UgJXJwquUwdJgQow20yeu7BhcU7kfVtEBjgoGHThtx14xIv+sUZZbuS5PvSWWkQ7ieEfuVtiCyktL3m4SmUETvWvK11FNkJBjzjtz4TGBsmt6ZXC2EWzKlxjQjfO+LSX9D9NM8T1Y0ZBjzcI7gB7JW/2PcNxzxv36EVI7jS/z5LXZwwN+1kJ0AkUxDIhLpai1w3DNXVEplEw4s0LJnSRFPpmRqA/m8Wdr63ZdasAK2S+Ib2nVM4+qS3CqoSTPjplAoQ64dywu0u/FszGasEGtwGLfjscV+OQO+iIenmFa/IdMYl8ZIFYnoxNr4aLHv4nK/QH7GrBJ6b2Tegv3UVPXjkpXKgvtQD6EouppmqPjsMBLUQtqrlvp11E8AG0msbYo/wREEPPHyhW/9FmbYOYfF6cq4pTh9r+x4e6rZh87K6TM7O3eCt8uLYDFvaL0Ejzqfw+pUz4B/6TUBoef1aHsTZeZTPrGTpasNXhdhaDHz4XUz+kzVqR8XTFTNCZA73iWBT7RyDvOGCkXQVcVgT74u5fdWxH51L05zmzMTqQipO42ezszM7N9oKvR6fnn1mdZoGjtp1D3Hzo5Jjs6dkGx5NlJcIYv7+1tWoveq/b3EPx5qWFOjwUkAKjU2lxGwQ+Vy1iZZpqngcpdqlRbKM9RXE91CktdCA==";
            // The shader source is stored encrypted; decrypt it and adapt it to 2D textures.
            fragmentShader = CipherUtils.decrypt(KeyRef_fragmentShader, fragmentShader);
            // The pattern has no regex metacharacters, so each literal samplerExternalOES becomes
            // sampler2D, and the shader can then read ordinary 2D textures.
            fragmentShader = fragmentShader.replaceAll("samplerExternalOES", "sampler2D");
            setFragmentShader(fragmentShader);
        } catch (Exception e) {
            // On failure, the constructor still returns normally, but setFragmentShader is not
            // called with the decrypted source.
            e.printStackTrace();
            Log.d("readRawString", "exception -->" + e);
        }
    }

    @Override
    protected void updateUniforms(){
        super.updateUniforms();
        // Logs the type at error level on every uniform update, so this writes one log line per
        // frame while the filter renders.
        Log.e("ownfilterType", ""+currentFilterType);
        // The value is sent here rather than in applyUniforms, so it reflects currentFilterType as
        // it stands when updateUniforms runs.
        GLES20.glUniform1i(filterTypeLocation, currentFilterType);
    }
    @Override
    protected void applyUniforms() {
        super.applyUniforms();
    }

    @Override
    protected void initUniformLocations() {
        super.initUniformLocations();
        // The handle becomes -1 if the linked shader has no active "filterType" uniform, and
        // uploads to -1 have no effect.
        filterTypeLocation = GLES20.glGetUniformLocation(programId, "filterType");
    }
}
