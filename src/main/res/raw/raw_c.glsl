attribute vec4 aPosition;
attribute vec4 aTexCoords;
uniform mat4 uTexTransformationMatrix;
varying vec2 vTexCoords;
void main() {
  gl_Position = aPosition;
  vTexCoords = (uTexTransformationMatrix * aTexCoords).xy;
}
