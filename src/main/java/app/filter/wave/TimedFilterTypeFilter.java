/*
 * Builds a fragment-shader filter whose shader source is decrypted when the object is constructed,
 * and drives the shader's "offset" uniform from wall-clock time. updateUniforms turns the elapsed
 * milliseconds into a phase value, or uses a fixed value when animation is off, and also sends the
 * filter type. applyUniforms then uploads that phase together with the slider value given to the
 * constructor. initUniformLocations looks up, from programId, the three uniform locations that the
 * other two methods write to, so it has to run after the program is linked and before any uniform
 * is sent.
 */
package app.filter.wave;

import android.opengl.GLES20;
import android.util.Log;

import com.quavarel.custom.utils.CipherUtils;
import com.ellerio.glitchphoto.videditor.Secrets;

import media.render.pipeline.core.BaseFilter;

public class TimedFilterTypeFilter extends BaseFilter {
  /**
   * Name of the uniform that receives timeValue; it is looked up in initUniformLocations.
   */
  private String offsetUniformName = "offset";
  /**
   * glGetUniformLocation returns -1 for a name the shader does not declare, and GL ignores uniform
   * writes to -1, so a missing uniform fails silently.
   */
  private int offsetLocation;
  private int sliderLocation;
  private int filterTypeLocation;
  /**
   * The 0.5f default is always overwritten, because both constructors end in the two-argument one,
   * and no shown code changes it afterwards.
   */
  private float sliderValue = 0.5f;
  /**
   * Millisecond timestamp that the animation counts from; it is moved forward each time more than
   * 20 seconds have passed.
   */
  private long startTime;
  private float timeValue;
  private boolean animate;

  /**
   * Animation is on by default.
   */
  public TimedFilterTypeFilter(float startValue) {
    this(startValue, true);
  }

  public TimedFilterTypeFilter(float startValue, boolean animate) {
    sliderValue = startValue;
    this.animate = animate;

    try {

      // Decrypt the shader source and adapt it for regular 2D textures
      setFragmentShader(CipherUtils.decrypt(new Secrets().getKeyEnc("com.ellerio.glitchphoto.videditor"), "SlJlfxe2mOszpc4ktFb2znOBEQf1PGkuvn89TCk17kBfyTyuwJ7XAnOi2TpRpBCViVFMJ3knVb5ZcX3IxaiA31ePmXaV6X/U1gglKUqECuJ4BVOAnMhEBGMNdghmCjQALByWTWcnmkMvzA+XtRoVSRSEe39gdxm/ZWZgzOWD3KOZwsH5yIqKTBAh+4OnReUuTmDZH0xFKhgIVHcGXkBz5T8gyKPcd1rVUDphZzojf55wpvGGIkzEo2VCzsBvwBjVoNbLGWGJ6K/+5DdiQbIz9YKCYh/u5r/en6UCeYk9p8xV1dh4uoLp+NusZ9IYAIMto21JCzEKU6OG5jzlHbbaBAR1hoQaq1QqJHgUnqJYYJfla9wuFN/00dwbz88AKFZaJ4TRe0KIYNvlA5esJsleMUEy9Q7Yg5na9ZjVvUHVrxqgc/sNdws4LIb2uVGB4Cx3BS1ph6gSYuZ66UANDiHtE12Rt6MKSlTYjDjhcFMSRM88C8w9orNnKw+wfPFuGE6rtjmjkGc1EzcwsL/0jAsQBpyJ4RwlRlhG2WL3pNFo/C43TrBuY7dvEO2/ABrhc3/vZgfAlGV5kbAZ6gdJa+KIoRztDdYd5NPOIRac2/vO62xRVDYbn+ebrcSLROzuxJRdok4G92g1FuFhlvdoCKFJ7aA1jUY+DuWyVQevXisXlP0xkCNFmcl7I3NYNvKrNbvQMZstdJzOWSNCOnWtj2rOpb4zjEOskpldrrqiC0HSFEuOd3LkV1hgyrBvU9O65BUUEF3xIPeuII3hjEHD1ZD+UxuHwgFSDy0OqFDr+ih0a8ONajvtEUs5fNgN8OzfWMk8hR6I5ttH4DRwjvWmqhLnVzxtcO3aGaSdXm1u6qtELCEVA/mx9uGe1Y76+zpJreO+aIILM9smB5hatx+BwcXv0/kEnL9kChHjzsnO8Fd44Kbv/cp2YqPTuocOZ4NjedJfbPiEipMXN+HHJkYgivmgzKquGBvR/6eaWn7DOqsBekeMOOIKhaLTEvy2R4Ulkr/K9WQqA5XATy325cE9XJ1JrO3XiwFlN7dchagUEE1xGC/E2ZYTjUmEiO6v1Rg+6IRmhgA9MNMI3S8fNGP2aX4QyjdJdsDQhoVUUjV4+X3g01Wv7Q4ccROTlqNN/SbkaGU0sLN3PDSQct2dDxJmECd8sHN+HcKAZg3aDB3WWnE+CV9rR3wnA2wIKOvyPFCayS//UoOk8Zq5oylKV8SI2N4RTIh4+j9M9jyF5ne1KE8gu6LMiHQcYpVkc2dK/1Sm+H4kdhccsuKFb+icvjrS0dzrFLrs+2bI4Rhe6UyT2eD37bDTcAnBOvl7HSRixECSdMaoTKZg5L2lZ95Tm/kLein8jVqDfcoNfnaEHfVraQxRAeLQnd2/w/3+Zhs8pWVsHmbyHeq4UleIFQ1stROPYwrWbxutwvC0hdbk796P934oX3cTylGjjsWPZN0i8Wi45fWa7FQ7OxP6C8ZYjnJCZ8L+0IGD+EfJf2h8dnHyBCPmPtDlRNd6Koxc7wcQWE81V9eVyL1U1481oReQkCiXyHr080M+X7s3ZvOPmgSQUPfsHn87YMnP4sKQAdjXkGHpCzRFnsGilBPH/pEV9AQ0NfVDRYAM2V44p++0evG8NR8OSKqJIMbqS6PMEJbGAi6jhwKLXMNtN+FoqiN294U8bQhHAsWntogd7s8U2zdE/o94WU4Lm0SeM22BdIXbwqGg3ffY7cZV7Gb1MmhBPSOkQy7kuC58toyeG15jffa3zjmtDDPB0r1z4/SPc9Dq7ZFH9/ADqK1aFuMEou+G7FQ92htfu+w36FYqFuL9WrndnQFisfsijPU5QOvL0EcISxxNXNC+pSpJczTOKd+aHjvUTqtnw9tlZUYTvdHI0BRnpHfpS8M4vMB5lRqVqeGbKB65laa/5zKiJKmgIaxd8Sk3w+reZwIcW8fcS4x75M7+DW3Yv+vkASPwOUFR90yTgiP+FFAVISIiLNMGIE7w5ynPY4ox4Mr25VYLyspckC8bNcej0SW1TFv3TK1kGi1SkXaYYuupFA2wPuiLmLVlrm+vAc+VOwmN1DD1dHnLghw34mqQNe3KUXCqho8NsB377FQaxnRC6yvnGLkJpvYhunA3f7jyVLtENi3bWtH/BXpXjSF5Ad0hGNoRSbjNhQmk8kZZ3KgHZGH16tGwrhrTqzJroDlG5BITcWZrGKZfn8zSTKwGJaCfEWiasM1Hj7kYhi5GS8K/xrK7tYwC27nBSJlDzprvKlmCNKetDqy2aLr+yX7uaIyOhPXI4sAm8wId1LW4arEVOasAUERNynAa3uB4i/whH9m5iTalBK2rBsk7uqTsKPAf5+c7vmt4/fvri9eHxGrih/nNbqWcR50RbOIJ94JT2apZimdBJc0MKH1jJ/XoXJ+bLr4p6ig/UWpGxJydJcJoxJgqOG/c8p0Yyd8HT2RmczgaeuNZaeROs2eUL2LzQOK31+XjwruoU48L9nMGesPWVdu5BrmhthHyUsDTwJGpCjjBYwhX4DoV5PcxmED/VYTgGBpsGNHPc/EaB/WRq+4wAWJTlRalxhAHhTDn6Bx+b52RaIhjFoHPDTMXxF3i5TkItiR2y5pxXRNdWji6EcuPx5B4dAXXVo+mLhOpCPj7gaoTmDHQYvW0hsA+By157+83yQrubHgQ1l5Ue7NsEjUJ1kcEjYoK/NwfYBOab8cy054xs9UiwhigCFPOQ894OOtCAor8SXjnUyWy0T58nUBxq6Z/fBxQrq/s0prfNN5YGr90Zdjz5eB271XBzQFliGNfGkLhA9s72CoD09xhOETYtR1vfZKby5CTeIFZCL25UqNyMOHn4sFq/QIAWhHxqhP0RYBmAiUGJQASXS4qpWRKNGdtRVYk9NEi4oFe4nxvBVKYnNMceTn6U7qrWxdflNFCkbaQ1smhF8NDSV5VDFbeeDdjnJ6TG8IfdV8D4n9OqPoSn93/yYc65h1n03Gn69UfxHXW1TDut+2CiFb2+BEKn7ilsbRnqHQKuAwlA/WkGApXQm1WtFRR5aYiaHXDFzhRz1FH/g+REo30/9XdRxxaXslfgpbpq9ChdswRApWX0j1sWLta0cT2dHTgxW9vj8bS6FnrwT/YsCy56iJFVIo0IhJO79kYYmjLZ0VnNxMhL/dhbMJDwSw2zpdpRrQBMSEHSFOQ/2fBPgWwKDvJ4IiRlKUAwYrpF2UA5zYNesprbDkWDnDeF/68rSEERgFeLASScpKtwmvlD1S4sxe+gLfF1odxQZuEKpNn4gzXpysbjP6yNKEmQeSRpyYXBPn+Ol56js3ek+/T5LAG0RpyelFWli4vR2YKw23/pDSM49dtQUDtF3DgNhKZtkAzVhPTvGLYcuOOpC2V3bLsRLY5uDh7A0Kf2fZeJLLKdbcBnafkyA=="
      ).replaceAll("samplerExternalOES", "sampler2D"));
    } catch (Exception e) {
      // If decryption fails, no fragment shader is set here, but construction still finishes and
      // the start time is still recorded.
      e.printStackTrace();
      Log.d("readRawString", "exception -->" + e);

    }

    // Because this runs at construction, the animation clock counts from when the object was
    // created, not from the first frame drawn.
    this.startTime = System.currentTimeMillis();
  }

  @Override
  protected void updateUniforms() {
    super.updateUniforms();
    if (this.animate) {
      // derive the time value from the elapsed time
      // (the start time is reset after 20 seconds)
      long elapsedTime = System.currentTimeMillis() - this.startTime;
      // The reset only affects the next frame; this frame still uses the full elapsed time, so the
      // phase climbs to about 94.2 (20 s × 4.712) and then drops back near zero.
      if (elapsedTime > 20 * 1000) {
        this.startTime = System.currentTimeMillis();
      }
      // Seconds × 2π × 0.75 gives about 4.712 per second; for example, 2000 ms gives 2 × 6.28318 ×
      // 0.75 ≈ 9.425.
      timeValue = (elapsedTime / 1000.0f) * 2.0f * 3.14159f * 0.75f;
    } else {
      // With animation off the phase is held at a constant, so every frame gets the same offset.
      timeValue = 59.12385f;
    }

    // glUniform writes to the program currently in use, so this relies on the filter's program
    // being bound when updateUniforms runs.
    GLES20.glUniform1i(filterTypeLocation, currentFilterType);
  }

  @Override
  protected void applyUniforms() {
    super.applyUniforms();
    // Sends the phase from the most recent updateUniforms call; sliderValue stays fixed for the
    // object's lifetime.
    GLES20.glUniform1f(offsetLocation, timeValue);
    GLES20.glUniform1f(sliderLocation, sliderValue);
  }

  @Override
  protected void initUniformLocations() {
    super.initUniformLocations();
    // Uses programId, so this must run after linking; for a program that is not linked, the lookup
    // returns -1.
    offsetLocation = GLES20.glGetUniformLocation(programId, offsetUniformName);
    sliderLocation = GLES20.glGetUniformLocation(programId, "sliderValue");
    filterTypeLocation = GLES20.glGetUniformLocation(programId, "filterType");
  }
}
