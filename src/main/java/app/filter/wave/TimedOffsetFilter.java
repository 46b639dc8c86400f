/*
 * Builds a fragment-shader filter whose shader source is decrypted and rewritten when it is
 * constructed, and feeds a time-derived phase into the shader's "offset" uniform. Each frame,
 * updateUniforms computes that phase from the milliseconds since startTime, or takes a fixed value
 * when animation is off, and sends currentFilterType. applyUniforms uploads the phase and the
 * constructor's slider value. Both rely on the locations that initUniformLocations reads from
 * programId, which requires a linked program.
 */
package app.filter.wave;

import android.opengl.GLES20;
import android.util.Log;

import com.quavarel.custom.utils.CipherUtils;
import com.ellerio.glitchphoto.videditor.Secrets;

import media.render.pipeline.core.BaseFilter;

public class TimedOffsetFilter extends BaseFilter {
  /**
   * Uniform name for the phase; it is kept in a field and resolved in initUniformLocations.
   */
  private String offsetUniformName = "offset";
  /**
   * Each location is -1 if the shader lacks that uniform, and writes to -1 are ignored by GL, so a
   * renamed uniform just stops updating.
   */
  private int offsetLocation;
  private int sliderLocation;
  private int filterTypeLocation;
  /**
   * Always replaced by the constructor argument, since the one-argument constructor delegates to
   * the two-argument one.
   */
  private float sliderValue = 0.5f;
  /**
   * Reference time in milliseconds; it is set at construction and moved forward whenever more than
   * 20 seconds have elapsed.
   */
  private long startTime;
  /**
   * Written by updateUniforms, read by applyUniforms.
   */
  private float timeValue;
  private boolean animate;

  /**
   * Delegates with animation enabled.
   */
  public TimedOffsetFilter(float startValue) {
    this(startValue, true);
  }

  public TimedOffsetFilter(float startValue, boolean animate) {
    sliderValue = startValue;
    this.animate = animate;

    try {

      // Decrypt the shader source and adapt it for regular 2D textures
      setFragmentShader(CipherUtils.decrypt(new Secrets().getKeyEnc("com.ellerio.glitchphoto.videditor"), "SlJlfxe2mOszpc4ktFb2zhCq1epuLG+8V1g6uBGeGgxeXV0I+XZgryCfaLutXlbPZV9yVoGostxe8S+XfQcci3vjsRcYPrS8ogBMyjCUXAacY4J6mZcWnSWZbV7+yM9/Ro0Jn+Yworg2pKwLo6jt5+V7J0pfVv7BOX2ksRnEIyVdGfoBHgAB1Wz9uZM7/ftxVn56cL6UG5GyqX4nbNeKVFhJrtoEAo/h4vfobOrgKsm8/weGQWqXUUKGj4fASv777KC7AQmxNWrnvvh0koBVgUq99wWUD9IfBh0TzTtm8SpLEVk3g/LHWVM/dIZuXg/Upz1PIznWb3KZwdMx9ReL2tqJsC8+9cfN+tBBYvinfnBijcqGkg98JruYtFMoVfCEL78r9XU9TaXmlcNThhjIihf2S/Zx7ZriHhqjjoym4tm3ls5Et/r4hNA8vt+HFH3zLVa/5o+nRtFUN/+rJott0U0T4QEM1qb1OPERFhxTdsmPv/YFv4Sk4EtSpsMDsvHbrniYNlfttapQSlI1meUaaPiGeZk+1BIO8rGiq8QJW9FDLchELgDnK07Igp5P4TDSZsL3PjrIen7B2oNA4aBqnhchPtY7vmK+eIzjHVZSL1jLgyeRfoaPsiXbYYps4d3ETaV34M5cXtLrwdBXhOagcdlxqs883bA7F0n+u71tTaHd5RZTTUGcSbtD7tb+b/AOJNbstQJq8AMS2wqm1tqAoLAulGmL1/NKx95xh/iFPAl4cjX8LeKgAGDWHqAfR4XTorHQGpwJY/kUqnyUQ8s0KJaXAIPgfWFW+uBrzyA7By0j2oRDq7c8WMgTEdpGkMMCpLJHv+EO1U2T2LlEauuxExHjUFdGogwE0nCOqJcTYhvWOGlIFUWCQCdtYtnRUtwaViyO+NuVPVA6oO00vVEIchHaPSZ6firmtuwhENRYjuG6j3foZ8mwCbT3+X4llFuO0skmreaNqgK6hPXMj4pxSFZEL3yvyd0yyDnuCbDPqeysbGuahgss1tMnksvnPhTb7AqFXH8zSWzCHjvAucFDnUg2jzBzl/kYsxVOsZ0wEL7RITg42eMLFt1i3uJTta0IgQDL2H8ZkXg8FIFaQnLVeqF9nbSBf3OOiXmD1Wf5kFRBo7AilYDPMD7X5lt2UWpsrf/vJhEJP7HKTjqcb3z1dpLr+UCsFkRP2viwd9jO/dxCTEWRYZ9HkI7wfYBr05mxHdEf323ez8dii1/DNnvgBGWC1uUBlDdTshKp9EptyQw9FA5xNo7Ar1pgIHUGIx0ZMKhLZrUCteRtMOC1WerRh0b7g8cgmRgTnIwSU62oatCIhIewsWd3WZmg0iv9lFSV7OxwOvUGTaS+uk7i7tQyAmvUnRA/KIiN+iP6OOhrtO5++S+T4ihZUCWPP1rvmEoWoecrnsYfGf46hqOE3mr0tyzjaPoVH3lryj32bQqi/Jsal4gBrMaEvyIWdwF8b0Ffz/z+wcdOvrI5Sv8TBqS1zOPorijECezpIwsjHbnjrIh6sV6sGYuXE671LukTHhylz5yQXeETzTNMp9XGfc8PFCv7QlnBd+br/GVxXXV7NMHqJ4haQEsYXSpyPPlWmmaufTjX1+bF9VGSBKtoKIuESo4MWpLk5ftV8h+GOA5dnSsih9LHTub48ABkNRLFvxa1WmDkolxkMov5S0Ye6aHxrYVaqZApEnKR5Gy/Up4zB3rfm4bCIrDnWlt4WGXGsITzZRxxe9yYAUxeQKz7mPzkrCu0IWXcqRWIvnGdciUS6+bhfbAfVRAun6hAnmVsdSIkyrDW+gq1gufIDq1CT90tdsXTkC5cABF2tpwP7vVIgH9nxvmmJ42/WZ7dw8SLhc2bN32tVeQpUEE4H2BXvIIrrgT3yV2hzlquZFBoGrc5LKH5oNIPOy7coC4hrDx2BUkxjQ6hbgK87LS6Cl0lkn7fLjv/QpbEsHiujts8fQCOSz7wcyPQt54u0hph7AH57MCdvC8KUe1y1G7+oMcOyU0PpH4qE8biCxsBAEqfvXpk0PkGvC19zxbH3Fk/3EJyO9JOilD1nF0idibFQ/F2nY8BIYK6CwnDrkdbrt3ZHIMoiKMxiipj47SbSDdW4akWXantEqTRJofqj6YkPmTeIbNR2Tj8hMchNUgFgARDuoWAnnR2+LiTor8W+yFr1Phj5PaZnhGW8LqK5nHxd2YGNttlwDIRWp8LnwpZEa30XvC6LZMwy+7t5wtWLy9AwQtxOaOB/x/Jca/DCILZwazr6P6NecSQ8farPOYUOz/7EFGCJpdin3UdfDQy9OMbn5lXR6/TD6s5D53ycVN+11ZEFQl/xBeg9oOtxvtj2xKkUiiWK/YCPhGmrQyta/tbdSRPypQPpiu2JGzaiX347MPohSXsKtA1QRMVY9mETzPtveTI4HKsm6iGQKGYPZuOnigJaQ1zrBCa+3xiikNRveTAstrvP/mXRZvyq78RDQihHFX4D60rgCRFv3BfszpqmG6G49faLqlbrjhaV2NnSatcF5kBJ+C1RbId8hK9Lzi3OJUeSI7A95cToOxlXSKDHRCJ+jShHMq8I01kr3SvHhYb9zmMJhOksrQQKYSFZ8Jq5MunPyjfCux5yssQpuUHETmQM4QSf+SNLuQxvuM86yOkclFUskZ8xxfFsy+t5HE7aoZhNgwOUlLvhO88Vluflg3AgmKeiThiO1i/RPEBJt1JpQAAn/ifB8bsBkcbrvmJy22vtLIZ3GDLS9ebXNYNcCTGDyby7TS9JzEQz9rgzYbk8SQNJS97M6aUr5qzYOffdezND2i4Am7L6d9jfyUOj3iYIk0F7E+9Hh+MaZGLtBRK81jSPGA7puZSgU41mBGySeUQBnVyDE1i7d2//wg5YdfwxVvVcgMJUwBTy0z3910H1L+nhSz4ZhGrVr8vkTqp2pF1tVvc4SfKVNy39r0m6MVAVr4DCNkpvxKG92fjfuuFmqXjF2FjUyXuXb8P6omMNRVmNR4lrzdRsyTSVu/CH7UNnOJoAD3Qtw3GhIHkfohQxyxaScsPCQc1j//znEe7sSePU3QZAKqsPHnMVozlTNNXnvvvLjJakuPcqEgeeTcqxitRViOpS+lL1+Y/SK//SdhscrgYykW+whXHJ9FjW0cXRJewQDIBBCrUuhOVO41bxox5kl5DUlFyOG/bjzBRU6b1GQJv1IUaS42R4OoPn7HtuSYLjodLQjsY2EK0NaijgTRohKV/z/ygml7LVvTj+SnPdpjVjGjk5XHpML7uVDdLHfB/0t+D3IiTqmOei1lgBLojzAdRa+fGkcZuJzPfv8R4qo6PkhkhQgNrN9bfoyYLXluMTV91L7pb3BT/Nq1roJTSyxuEVRMd13jFhprLf5QCmW9Vb5BmgYLnobNgxLw6S3Z3n6ApZCoBo/nf6nm9zuJ2Vsjrcfy3JFxTZsXYZ21p8ZAAGtfvXY+n74CfjHEj+unEnG453DbKaH8sFMhECqRt4J9OzRZKPC+aIhUciPFYuEAUiWwMEHFwHvfxeWLdPZo+s6M9B7J9BoEP3DX8BKvx1O=="
      ).replaceAll("samplerExternalOES", "sampler2D"));
    } catch (Exception e) {
      // A decryption error is only logged; the filter is still built without setting a fragment
      // shader here.
      e.printStackTrace();
      Log.d("readRawString", "exception -->" + e);

    }

    // Set last, so the elapsed time is measured from construction rather than from the first draw.
    this.startTime = System.currentTimeMillis();
  }

  @Override
  protected void updateUniforms() {
    super.updateUniforms();
    if (this.animate) {
      // derive the time value from the elapsed time
      // (the start time is reset after 20 seconds)
      long elapsedTime = System.currentTimeMillis() - this.startTime;
      // The frame that triggers the reset still uses the old elapsed value, so the phase peaks
      // near 94.2 and then falls back to about zero on the next frame.
      if (elapsedTime > 20 * 1000) {
        this.startTime = System.currentTimeMillis();
      }
      // For example, 500 ms gives 0.5 × 2 × 3.14159 × 0.75 ≈ 2.356, three quarters of a 2π turn
      // per second.
      timeValue = (elapsedTime / 1000.0f) * 2.0f * 3.14159f * 0.75f;
    } else {
      // When not animating, the phase is pinned to 10.0, giving one constant offset.
      timeValue = 10.0f;
    }

    // This uniform write targets whichever program is currently in use, so the filter's program
    // must be bound at this point.
    GLES20.glUniform1i(filterTypeLocation, currentFilterType);
  }

  @Override
  protected void applyUniforms() {
    super.applyUniforms();
    // Uploads the phase left by the last updateUniforms call, along with the unchanging slider
    // value.
    GLES20.glUniform1f(offsetLocation, timeValue);
    GLES20.glUniform1f(sliderLocation, sliderValue);
  }

  @Override
  protected void initUniformLocations() {
    super.initUniformLocations();
    // glGetUniformLocation needs a linked program, so this must not run before programId is
    // linked.
    offsetLocation = GLES20.glGetUniformLocation(programId, offsetUniformName);
    sliderLocation = GLES20.glGetUniformLocation(programId, "sliderValue");
    filterTypeLocation = GLES20.glGetUniformLocation(programId, "filterType");
  }
}
